// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.pathfinder.AmphibiousNodeEvaluator: walks, and swims up, down and across in water.
package net.minecraft.world.level.pathfinder;

import java.util.List;
import net.minecraft.core.BlockPos;

public class AmphibiousNodeEvaluator extends WalkNodeEvaluator {
    private static final int[][] MOVES = {{0, 0}, {1, 0}, {-1, 0}, {0, 1}, {0, -1}};

    /**
     * The flag is ignored here; the game uses it to favour shallow water.
     */
    public AmphibiousNodeEvaluator(boolean prefersShallowSwimming) {
    }

    @Override
    public List<Step> neighbours(BlockPos from) {
        List<Step> out = super.neighbours(from);
        for (int dy = -1; dy <= 1; dy += 2) {
            for (int[] d : MOVES) {
                BlockPos next = from.m_7918_(d[0], dy, d[1]);
                float malus = malusAt(next);
                if (malus >= 0 && typeAt(next) == BlockPathTypes.WATER) out.add(new Step(next, 1 + malus));
            }
        }
        return out;
    }
}

// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.pathfinder.WalkNodeEvaluator: walk, step up one block, drop up to three.
package net.minecraft.world.level.pathfinder;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;

public class WalkNodeEvaluator extends NodeEvaluator {
    /**
     * Only the four straight moves exist here; the game also tries diagonals.
     */
    private static final int[][] DIRS = {{1, 0}, {-1, 0}, {0, 1}, {0, -1}};

    protected boolean supported(BlockPos pos) {
        BlockPathTypes feet = typeAt(pos);
        return level.m_8055_(pos.m_7495_()).isSolid() || feet == BlockPathTypes.WATER;
    }

    @Override
    public List<Step> neighbours(BlockPos from) {
        List<Step> out = new ArrayList<>();
        for (int[] d : DIRS) {
            BlockPos next = from.m_7918_(d[0], 0, d[1]);
            float malus = malusAt(next);
            if (malus < 0) {
                BlockPos up = next.m_7494_();
                if (malusAt(from.m_7494_()) >= 0 && (malus = malusAt(up)) >= 0 && supported(up)) out.add(new Step(up, 1 + malus));
                continue;
            }
            // The fall limit is fixed at three here; the game takes it from the mob.
            int drop = 0;
            while (!supported(next) && drop < 3 && malusAt(next.m_7495_()) >= 0) {
                next = next.m_7495_();
                drop++;
            }
            if (supported(next) && (malus = malusAt(next)) >= 0) out.add(new Step(next, 1 + malus));
        }
        return out;
    }
}

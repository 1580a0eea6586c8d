// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.pathfinder.NodeEvaluator: which blocks a mob may stand in, at what cost.
package net.minecraft.world.level.pathfinder;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public abstract class NodeEvaluator {
    public record Step(BlockPos pos, float cost) {}

    protected Level level;
    protected Mob mob;
    protected int height;
    protected boolean canOpenDoors;

    public void m_6028_(Level level, Mob mob) {
        this.level = level;
        this.mob = mob;
        // Width is ignored here; the game also counts width and takes height as floor(height + 1),
        // so a 2.0-tall mob needs 3 blocks there and 2 here.
        this.height = Math.max(1, (int) Math.ceil(mob.m_20206_()));
    }

    public void m_77351_(boolean canOpenDoors) { this.canOpenDoors = canOpenDoors; }

    public BlockPathTypes typeAt(BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        BlockPathTypes type = state.getBlockPathType(level, pos, mob);
        if (type == BlockPathTypes.OPEN && level.m_8055_(pos.m_7495_()).isSolid()) return BlockPathTypes.WALKABLE;
        if (type == BlockPathTypes.DOOR_WOOD_CLOSED && canOpenDoors) return BlockPathTypes.WALKABLE_DOOR;
        return type;
    }

    /** The malus of standing at pos with the mob's height, or -1 when the mob can't be there. */
    public float malusAt(BlockPos pos) {
        float worst = 0;
        for (int i = 0; i < height; i++) {
            BlockPathTypes type = typeAt(pos.m_7918_(0, i, 0));
            if (i > 0 && type == BlockPathTypes.WALKABLE) type = BlockPathTypes.OPEN;
            float malus = mob.m_21439_(type);
            if (malus < 0) return -1;
            worst = Math.max(worst, malus);
        }
        return worst;
    }

    public abstract List<Step> neighbours(BlockPos from);
}

// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.goal.DoorInteractGoal.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;

/**
 * Lacks Minecraft's search for doors on paths.
 */
public abstract class DoorInteractGoal extends Goal {
    protected Mob f_25189_;
    protected BlockPos f_25190_ = new BlockPos(0, 0, 0);
    protected boolean f_25191_;

    public DoorInteractGoal(Mob mob) {
        this.f_25189_ = mob;
    }

    protected abstract boolean m_25200_();
}

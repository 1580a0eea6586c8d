// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.goal.DoorInteractGoal.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public abstract class DoorInteractGoal extends Goal {
    protected Mob f_25189_;
    protected BlockPos f_25190_ = new BlockPos(0, 0, 0);
    protected boolean f_25191_;

    public DoorInteractGoal(Mob mob) {
        this.f_25189_ = mob;
    }

    protected boolean m_25200_() {
        if (!f_25191_) return false;
        BlockState state = f_25189_.m_9236_().m_8055_(f_25190_);
        if (!(state.m_60734_() instanceof DoorBlock)) {
            f_25191_ = false;
            return false;
        }
        return state.m_61143_(BlockStateProperties.f_61446_);
    }
}

// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.ServerLevelAccessor.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.DifficultyInstance;

public interface ServerLevelAccessor {
    DifficultyInstance m_6436_(BlockPos pos);
}

// Stand-in for Forge 47's net.minecraftforge.common.ForgeHooks.
package net.minecraftforge.common;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class ForgeHooks {
    public static boolean canEntityDestroy(Level level, BlockPos pos, LivingEntity entity) {
        // Only rejects air and ignores the entity, unlike Forge, which also asks the block.
        return !level.m_8055_(pos).m_60795_();
    }
}

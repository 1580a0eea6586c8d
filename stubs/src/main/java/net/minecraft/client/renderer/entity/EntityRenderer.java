// Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.entity.EntityRenderer (no name tags).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LightLayer;

public abstract class EntityRenderer<T extends Entity> {
    public float f_114477_;

    protected EntityRenderer(EntityRendererProvider.Context context) {}

    public void m_7392_(T entity, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) {}

    public abstract ResourceLocation m_5478_(T entity);

    protected int m_6086_(T entity, BlockPos pos) {
        return entity.m_6060_() ? 15 : entity.m_9236_().m_45517_(LightLayer.BLOCK, pos);
    }

    public final int m_114505_(T entity, float partialTick) {
        // partialTick is ignored here; Minecraft takes the light position from the entity
        // interpolated by it.
        BlockPos pos = BlockPos.m_274561_(entity.m_20185_(), entity.m_20188_(), entity.m_20189_());
        return m_6086_(entity, pos) << 4 | entity.m_9236_().m_45517_(LightLayer.SKY, pos) << 20;
    }
}

// Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.entity.LivingEntityRenderer (no hurt tint or death tilt).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import java.util.*;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> implements RenderLayerParent<T, M> {
    protected M f_115290_;
    protected final List<RenderLayer<T, M>> f_115291_ = new ArrayList<>();

    public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        f_115290_ = model;
        f_114477_ = shadowRadius;
    }

    protected final boolean m_115326_(RenderLayer<T, M> layer) { return f_115291_.add(layer); }

    @Override
    public M m_7200_() { return f_115290_; }

    @Override
    public void m_7392_(T entity, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) {
        pose.m_85836_();
        float bodyRot = Mth.m_14189_(partialTick, entity.f_20884_, entity.f_20883_);
        float headYaw = Mth.m_14177_(entity.f_20885_ - bodyRot), pitch = entity.m_146909_(), age = entity.f_19797_ + partialTick;
        m_7523_(entity, pose, age, bodyRot, partialTick);
        pose.m_85841_(-1, -1, 1);
        m_7546_(entity, pose, partialTick);
        pose.m_85837_(0, -1.501, 0);
        // The swing amount is not capped at 1 here, where Minecraft caps it and also speeds the
        // swing of young mobs.
        float swingAmount = Mth.m_14179_(partialTick, entity.walkSpeedO, entity.walkSpeed);
        float swing = entity.walkPosition - entity.walkSpeed * (1 - partialTick);
        f_115290_.m_6973_(entity, swing, swingAmount, age, headYaw, pitch);
        // The body is always drawn with a cutout type here; Minecraft skips it for invisible mobs
        // or uses a translucent or outline type.
        f_115290_.m_7695_(pose, buffers.m_6299_(RenderType.m_110458_(m_5478_(entity))), light, OverlayTexture.f_118083_, 1, 1, 1, 1);
        for (RenderLayer<T, M> layer : f_115291_) layer.m_6494_(pose, buffers, light, entity, swing, swingAmount, partialTick, age, headYaw, pitch);
        pose.m_85849_();
    }

    protected void m_7523_(T entity, PoseStack pose, float ageInTicks, float bodyRot, float partialTick) {
        pose.m_252781_(Axis.f_252436_.m_252977_(180 - bodyRot));
    }

    protected void m_7546_(T entity, PoseStack pose, float partialTick) {}
}

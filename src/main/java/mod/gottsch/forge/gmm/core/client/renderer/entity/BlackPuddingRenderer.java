/*
 * Draws the black pudding model with a fixed texture. Each frame it scales the model by a base
 * factor, times the entity's own size scale, times a small pulse that widens the body while
 * lowering it.
 */
package mod.gottsch.forge.gmm.core.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import mod.gottsch.forge.gmm.core.client.model.BlackPuddingModel;
import mod.gottsch.forge.gmm.core.entity.monster.BlackPudding;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

public class BlackPuddingRenderer extends MobRenderer<BlackPudding, BlackPuddingModel> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("gmm", "textures/entity/black_pudding.png");

    private static final float SCALE = 1.7F;

    public BlackPuddingRenderer(EntityRendererProvider.Context context) {
        super(context, new BlackPuddingModel(context.m_174023_(BlackPuddingModel.LAYER_LOCATION)), 0.425F);
    }

    @Override
    protected void m_7546_(BlackPudding entity, PoseStack poseStack, float partialTick) {
        // a gentle size breathe
        float pulse = 1.0F + 0.03F * Mth.m_14031_((entity.f_19797_ + partialTick) * 0.14F);
        float scale = SCALE * entity.getSizeScale();
        // Adding partialTick to entity.f_19797_ keeps the pulse moving between ticks. With size
        // scale 1 and pulse 1.03, the three factors come to about 1.751, 1.650 and 1.751.
        poseStack.m_85841_(scale * pulse, scale / pulse, scale * pulse);
    }

    @Override
    public ResourceLocation m_5478_(BlackPudding entity) {
        return TEXTURE;
    }
}

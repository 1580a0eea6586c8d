/*
 * Adds a layer to the Gazer's renderer that draws the parent model a second time with a separate
 * eyes texture. It uses one render type, fixed when the class loads.
 */
package mod.gottsch.forge.gmm.core.client.renderer.entity.layer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import mod.gottsch.forge.gmm.core.client.model.GazerModel;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.EyesLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Lights the Gazer's eyes, drawn fullbright regardless of the light level.
 */
@OnlyIn(Dist.CLIENT)
public class GazerEyeLayer<T extends Entity, M extends GazerModel<T>> extends EyesLayer<T, M> {

    /**
     * Created once and returned by m_5708_, so the overridden m_6494_ and any caller of m_5708_
     * get the same render type.
     */
    private static final RenderType EYES =
            RenderType.m_110488_(new ResourceLocation("gmm", "textures/entity/layer/gazer_eyes.png"));

    public GazerEyeLayer(RenderLayerParent<T, M> layer) {
        super(layer);
    }

    @Override
    public RenderType m_5708_() {
        return EYES;
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, T entity,
                       float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks,
                       float netHeadYaw, float headPitch) {
        // full brightness + full alpha: the eyes glow independent of the light level
        VertexConsumer vertexConsumer = buffer.m_6299_(m_5708_());
        // packedLight and the animation arguments are ignored. The constant light value is passed
        // instead, and the three 0.5 arguments halve the red, green and blue of the texture.
        this.m_117386_().m_7695_(poseStack, vertexConsumer, 15728640, OverlayTexture.f_118083_,
                0.5F, 0.5F, 0.5F, 1.0F);
    }
}

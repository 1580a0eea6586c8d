/*
 * Adds a layer to the stone colossus renderer that redraws its model with a gem texture. It skips
 * the draw while the mob reports itself dormant and otherwise leaves all drawing to EyesLayer.
 */
package mod.gottsch.forge.gmm.core.client.renderer.entity.layer;

import com.mojang.blaze3d.vertex.PoseStack;

import mod.gottsch.forge.gmm.core.client.model.StoneColossusModel;
import mod.gottsch.forge.gmm.core.entity.monster.IDormantMob;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.EyesLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Draws the colossus's glowing gems; nothing is drawn while the colossus is dormant.
 */
@OnlyIn(Dist.CLIENT)
public class StoneColossusGemLayer<T extends Mob, M extends StoneColossusModel<T>> extends EyesLayer<T, M> {

    /**
     * Built once when the class loads. m_5708_ hands it to the inherited drawing code, which is
     * how the gem texture reaches the screen.
     */
    private static final RenderType GEMS =
            RenderType.m_110488_(new ResourceLocation("gmm", "textures/entity/layer/stone_colossus_gems.png"));

    public StoneColossusGemLayer(RenderLayerParent<T, M> layer) {
        super(layer);
    }

    @Override
    public RenderType m_5708_() {
        return GEMS;
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, T entity,
                       float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks,
                       float netHeadYaw, float headPitch) {
        // Mobs that do not implement IDormantMob never match, so their gems are drawn every frame.
        // Dormancy is rechecked on each call, so the gems return as soon as it ends.
        if (entity instanceof IDormantMob dormant && dormant.isDormant()) {
            return;
        }
        super.m_6494_(poseStack, buffer, packedLight, entity, limbSwing, limbSwingAmount,
                partialTicks, ageInTicks, netHeadYaw, headPitch);
    }
}

/*
 * Draws the stone colossus with a humanoid renderer, a fixed texture and a 0.9F shadow radius, and
 * stacks a gem layer on top.
 */
package mod.gottsch.forge.gmm.core.client.renderer.entity;

import mod.gottsch.forge.gmm.core.client.model.StoneColossusModel;
import mod.gottsch.forge.gmm.core.client.renderer.entity.layer.StoneColossusGemLayer;
import mod.gottsch.forge.gmm.core.entity.monster.StoneColossus;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;

public class StoneColossusRenderer<T extends StoneColossus> extends HumanoidMobRenderer<T, StoneColossusModel<T>> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("gmm", "textures/entity/stone_colossus.png");

    public StoneColossusRenderer(EntityRendererProvider.Context context) {
        super(context, new StoneColossusModel<>(context.m_174023_(StoneColossusModel.LAYER_LOCATION)), 0.9F);
        // The layer receives this renderer as its parent, so it draws with the same model. It is
        // registered once, here at construction, and every later render pass includes it.
        m_115326_(new StoneColossusGemLayer<>(this));
    }

    @Override
    public ResourceLocation m_5478_(T entity) {
        return TEXTURE;
    }
}

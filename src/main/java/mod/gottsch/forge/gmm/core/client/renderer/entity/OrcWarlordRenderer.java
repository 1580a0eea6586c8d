/*
 * Renders the orc warlord with a humanoid model baked from its own layer location, which
 * ClientSetup registers as a plain humanoid mesh. The superclass gets a shadow radius of 0.5, and
 * every warlord uses one fixed texture.
 */
package mod.gottsch.forge.gmm.core.client.renderer.entity;

import mod.gottsch.forge.gmm.core.entity.monster.OrcWarlord;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws the orc warlord as the humanoid it is.
 */
public class OrcWarlordRenderer extends HumanoidMobRenderer<OrcWarlord, HumanoidModel<OrcWarlord>> {

    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("gmm", "orc_warlord"), "main");

    private static final ResourceLocation TEXTURE = new ResourceLocation("gmm", "textures/entity/orc_warlord.png");

    public OrcWarlordRenderer(EntityRendererProvider.Context context) {
        super(context, new HumanoidModel<>(context.m_174023_(LAYER_LOCATION)), 0.5F);
    }

    @Override
    public ResourceLocation m_5478_(OrcWarlord entity) {
        return TEXTURE;
    }
}

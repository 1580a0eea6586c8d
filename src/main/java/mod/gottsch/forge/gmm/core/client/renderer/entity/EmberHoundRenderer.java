/*
 * Renders ember hounds, and subtypes of EmberHound through the generic parameter, with a texture
 * and a uniform size chosen at construction. These default to the standard texture and factor 1.
 * Brightness depends on the mob's doused state, which is queried each frame.
 */
package mod.gottsch.forge.gmm.core.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import mod.gottsch.forge.gmm.core.client.model.EmberHoundModel;
import mod.gottsch.forge.gmm.core.entity.monster.EmberHound;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;

public class EmberHoundRenderer<T extends EmberHound> extends MobRenderer<T, EmberHoundModel<T>> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("gmm", "textures/entity/ember_hound.png");

    private ResourceLocation texture = TEXTURE;
    /**
     * The same value goes to all three arguments of m_85841_ in m_7546_, so the hound keeps its
     * proportions at any factor.
     */
    private float scale = 1F;

    public EmberHoundRenderer(EntityRendererProvider.Context context) {
        super(context, new EmberHoundModel<>(context.m_174023_(EmberHoundModel.LAYER_LOCATION)), 0.4F);
    }

    /**
     * Every other constructor chains down to the single-argument one. The model and the 0.4F
     * shadow radius are therefore set up before the texture or scale field is overwritten.
     */
    public EmberHoundRenderer(EntityRendererProvider.Context context, float scale) {
        this(context);
        this.scale = scale;
    }

    public EmberHoundRenderer(EntityRendererProvider.Context context, ResourceLocation texture) {
        this(context);
        this.texture = texture;
    }

    public EmberHoundRenderer(EntityRendererProvider.Context context, ResourceLocation texture, float scale) {
        this(context, texture);
        this.scale = scale;
    }

    @Override
    protected void m_7546_(T mob, PoseStack pose, float partialTick) {
        pose.m_85841_(scale, scale, scale);
    }

    /*
     * A doused hound takes the normal block light; otherwise it renders at full
     * block brightness.
     */
    @Override
    protected int m_6086_(T mob, BlockPos pos) {
        return mob.isDoused() ? super.m_6086_(mob, pos) : 15;
    }

    @Override
    public ResourceLocation m_5478_(T entity) {
        return texture;
    }
}

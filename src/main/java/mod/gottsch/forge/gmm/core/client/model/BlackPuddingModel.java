/*
 * Model for the black pudding: one body part made of a 16 by 8 by 16 slab with a 10 by 4 by 10
 * lump above it, drawn as a whole. Its pose is never set from the entity, so any motion has to
 * come from outside the model.
 */
package mod.gottsch.forge.gmm.core.client.model;

import com.mojang.blaze3d.vertex.*;

import mod.gottsch.forge.gmm.core.entity.monster.BlackPudding;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.*;
import net.minecraft.client.model.geom.builders.*;
import net.minecraft.resources.ResourceLocation;

/**
 * A low blob with a lump on top; the renderer makes it breathe.
 */
public class BlackPuddingModel extends EntityModel<BlackPudding> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("gmm", "black_pudding"), "main");

	private final ModelPart body;

	public BlackPuddingModel(ModelPart root) {
		this.body = root.m_171324_("body");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition mesh = new MeshDefinition();
		// The pivot sits at y 24 and both cubes extend to negative y: the slab covers 16..24 and
		// the lump 12..16. The slab's unwrapped texture is 64 wide and 24 tall, so the lump's
		// offset (0, 24) starts just below it.
		mesh.m_171576_().m_171599_("body", CubeListBuilder.m_171558_().m_171488_(-8, -8, -8, 16, 8, 16, CubeDeformation.f_171458_)
				.m_171514_(0, 24).m_171488_(-5, -12, -5, 10, 4, 10, CubeDeformation.f_171458_), PartPose.m_171419_(0, 24, 0));
		return LayerDefinition.m_171565_(mesh, 64, 64);
	}

	@Override
	public void m_6973_(BlackPudding entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int light, int overlay, float r, float g, float b, float a) {
		this.body.m_104306_(poseStack, buffer, light, overlay, r, g, b, a);
	}
}

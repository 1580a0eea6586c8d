/*
 * Model for a hound. One body part holds the torso and four leg cubes. A separate head part gets
 * its rotation from the entity's head yaw and pitch each frame. Rendering draws the root, so both
 * parts appear.
 */
package mod.gottsch.forge.gmm.core.client.model;

import com.mojang.blaze3d.vertex.*;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.*;
import net.minecraft.client.model.geom.builders.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/**
 * A hound: a body on four legs and a head that follows the look.
 */
public class EmberHoundModel<T extends Entity> extends EntityModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("gmm", "ember_hound"), "main");

	private final ModelPart root, head;

	public EmberHoundModel(ModelPart root) {
		this.root = root;
		this.head = root.m_171324_("head");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition mesh = new MeshDefinition();
		// The torso is 6 by 6 by 14, spanning z -7..7 and y -11..-5; the texture offset set after
		// it applies to the leg cubes added in the loop.
		CubeListBuilder body = CubeListBuilder.m_171558_().m_171488_(-3, -11, -7, 6, 6, 14, CubeDeformation.f_171458_).m_171514_(40, 0);
		for (int i = 0; i < 4; i++) {
			// i % 2 picks the side (x -3 or 1) and i / 2 the end (z -6 or 4); for i = 3 that gives
			// x 1, z 4. Each leg is 2 by 5 by 2, from the torso's underside at y -5 down to 0.
			body.m_171488_(i % 2 * 4 - 3, -5, i / 2 * 10 - 6, 2, 5, 2, CubeDeformation.f_171458_);
		}
		mesh.m_171576_().m_171599_("body", body, PartPose.m_171419_(0, 24, 0));
		// The head is its own part, pivoting at (0, 11, -7) on the torso's front face, so its
		// rotation turns it there rather than about the body's origin.
		mesh.m_171576_().m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 20).m_171488_(-3, -3, -6, 6, 6, 6, CubeDeformation.f_171458_), PartPose.m_171419_(0, 11, -7));
		return LayerDefinition.m_171565_(mesh, 64, 32);
	}

	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// The look angles arrive in degrees; multiplying by pi / 180 gives radians, so a yaw of 90
		// becomes about 1.571.
		this.head.f_104204_ = netHeadYaw * 0.017453292F;
		this.head.f_104203_ = headPitch * 0.017453292F;
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int light, int overlay, float r, float g, float b, float a) {
		this.root.m_104306_(poseStack, buffer, light, overlay, r, g, b, a);
	}
}

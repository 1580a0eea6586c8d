/*
 * Model for a single 8 by 8 by 8 cube on a 32 by 32 texture. Its yaw and pitch are set from the
 * entity's look each frame, converted from degrees with pi / 180, and it is rendered alone.
 */
package mod.gottsch.forge.gmm.core.client.model;

import com.mojang.blaze3d.vertex.*;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.*;
import net.minecraft.client.model.geom.builders.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/**
 * A floating eyeball that turns where the entity looks.
 */
public class GazerModel<T extends Entity> extends EntityModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("gmm", "gazer"), "main");

	private final ModelPart eye;

	public GazerModel(ModelPart root) {
		this.eye = root.m_171324_("eye");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition mesh = new MeshDefinition();
		// The cube runs from -4 to 4 around its pivot at y 16, so the look rotation spins it about
		// its own centre.
		mesh.m_171576_().m_171599_("eye", CubeListBuilder.m_171558_().m_171488_(-4, -4, -4, 8, 8, 8, CubeDeformation.f_171458_), PartPose.m_171419_(0, 16, 0));
		return LayerDefinition.m_171565_(mesh, 32, 32);
	}

	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		this.eye.f_104204_ = netHeadYaw * 0.017453292F;
		this.eye.f_104203_ = headPitch * 0.017453292F;
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int light, int overlay, float r, float g, float b, float a) {
		this.eye.m_104306_(poseStack, buffer, light, overlay, r, g, b, a);
	}
}

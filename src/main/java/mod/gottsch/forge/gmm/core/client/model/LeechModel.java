/*
 * Builds and animates a five-part leech model. createBodyLayer defines a body with front and back
 * children, each carrying one further child, and the constructor fetches those parts by the same
 * names. Each frame, m_6973_ picks one of two poses depending on whether the entity is a Leech
 * reporting isAttached. m_7695_ then draws the whole tree starting from the body.
 */
package mod.gottsch.forge.gmm.core.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import mod.gottsch.forge.gmm.core.entity.monster.Leech;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;

/**
 * Segmented leech: body with a front (carrying the head) and a back (carrying
 * the tail). The segments sway side to side in a travelling wave when free,
 * and the body pulses while the leech is attached.
 */
public class LeechModel<T extends Entity> extends EntityModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION =
            new ModelLayerLocation(new ResourceLocation("gmm", "leech"), "main");

    /**
     * Equals 1.5 pixels in block units: 1.5 / 16 = 0.09375.
     */
    public static final float CENTRE_HEIGHT = 1.5F / 16.0F;

    private final ModelPart body;
    private final ModelPart front;
    private final ModelPart head;
    private final ModelPart back;
    private final ModelPart tail;

    /**
     * Names must match those given in createBodyLayer, and each lookup goes through the parent
     * that part was nested under there.
     */
    public LeechModel(ModelPart root) {
        this.body = root.m_171324_("body");
        this.front = body.m_171324_("front");
        this.head = front.m_171324_("head");
        this.back = body.m_171324_("back");
        this.tail = back.m_171324_("tail");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        PartDefinition body = partdefinition.m_171599_("body",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 0)
                        .m_171488_(-1.5F, -1.0F, -2.0F, 3.0F, 2.0F, 4.0F, CubeDeformation.f_171458_),
                PartPose.m_171419_(0.0F, 22.5F, 0.0F));

        // An offset of -2 on z puts this part's pivot on the body's front face, since the body box
        // runs from z -2 to 2; the box then extends 3 further forward.
        PartDefinition front = body.m_171599_("front",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 6)
                        .m_171488_(-1.0F, -1.0F, -3.0F, 2.0F, 2.0F, 3.0F, new CubeDeformation(-0.15F)),
                PartPose.m_171419_(0.0F, 0.0F, -2.0F));

        // At z -2.7 the head sits near the far end of the front box, which reaches z -3.
        front.m_171599_("head",
                CubeListBuilder.m_171558_()
                        .m_171514_(12, 6)
                        .m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 2.0F, 1.0F, new CubeDeformation(-0.35F)),
                PartPose.m_171419_(0.0F, 0.2F, -2.7F));

        // Mirrors front: the pivot is at the body's rear face, z 2, the box extends 3 backward,
        // and the tail hangs near its end at z 2.6.
        PartDefinition back = body.m_171599_("back",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 11)
                        .m_171488_(-1.5F, -1.0F, 0.0F, 3.0F, 2.0F, 3.0F, new CubeDeformation(-0.1F)),
                PartPose.m_171419_(0.0F, 0.0F, 2.0F));

        back.m_171599_("tail",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 16)
                        .m_171488_(-2.0F, -1.0F, 0.0F, 4.0F, 2.0F, 2.0F, new CubeDeformation(-0.3F, -0.5F, -0.2F)),
                PartPose.m_171419_(0.0F, 0.3F, 2.6F));

        return LayerDefinition.m_171565_(meshdefinition, 32, 32);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Any entity that is not a Leech always takes the free branch.
        boolean sucking = entity instanceof Leech leech && leech.isAttached();

        if (sucking) {
            // Pulse the body while attached and keep the segments straight.
            float pulse = 1.0F + 0.08F * Mth.m_14031_(ageInTicks * 0.15F);
            this.body.f_233553_ = pulse;
            this.body.f_233554_ = pulse;

            // Part fields keep their last values between calls, so each branch resets what the
            // other one sets; without this the sway would freeze at whatever angle it had when
            // attachment began.
            this.front.f_104204_ = 0.0F;
            this.back.f_104204_ = 0.0F;
            this.tail.f_104204_ = 0.0F;
            this.head.f_104203_ = 0.15F * Mth.m_14031_(ageInTicks * 0.3F);
        } else {
            // Undoes the pulse scaling so a detached leech returns to normal size.
            this.body.f_233553_ = 1.0F;
            this.body.f_233554_ = 1.0F;

            // When m_20069_ is true, both values drop: speed from 0.7 to 0.35 and amplitude from
            // 0.5 to 0.30.
            float speed = entity.m_20069_() ? 0.35F : 0.7F;
            float amplitude = entity.m_20069_() ? 0.30F : 0.50F;
            // Travelling wave: each segment lags the one before it in phase.
            this.front.f_104204_ = amplitude * Mth.m_14031_(ageInTicks * speed);
            // Subtracting 1.2 and 2.4 gives back and tail a fixed phase delay behind front, all at
            // equal amplitude.
            this.back.f_104204_ = amplitude * Mth.m_14031_(ageInTicks * speed - 1.2F);
            this.tail.f_104204_ = amplitude * Mth.m_14031_(ageInTicks * speed - 2.4F);
            this.head.f_104203_ = 0.0F;
        }
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Only the body receives the buffer; front, head, back and tail are its descendants, so
        // they are reached through it.
        body.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}

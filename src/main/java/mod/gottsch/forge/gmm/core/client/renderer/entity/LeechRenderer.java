package mod.gottsch.forge.gmm.core.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import mod.gottsch.forge.gmm.core.client.model.LeechModel;
import mod.gottsch.forge.gmm.core.entity.monster.Leech;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

public class LeechRenderer<T extends Leech> extends MobRenderer<T, LeechModel<T>> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("gmm", "textures/entity/leech.png");

    private static final float SHADOW = 0.2F;
    /* the body swells slightly with each feeding stage */
    private static final float STAGE_GROWTH = 0.15F;

    private ResourceLocation texture = TEXTURE;
    private float scale = 1F;

    public LeechRenderer(EntityRendererProvider.Context context) {
        super(context, new LeechModel<>(context.m_174023_(LeechModel.LAYER_LOCATION)), SHADOW);
    }

    public LeechRenderer(EntityRendererProvider.Context context, float scale) {
        this(context);
        this.scale = scale;
    }

    public LeechRenderer(EntityRendererProvider.Context context, ResourceLocation texture) {
        this(context);
        this.texture = texture;
    }

    public LeechRenderer(EntityRendererProvider.Context context, ResourceLocation texture, float scale) {
        this(context, texture);
        this.scale = scale;
    }

    /*
     * A latched leech is drawn without a shadow.
     */
    @Override
    public void m_7392_(T leech, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int light) {
        // This is set on every call, so a leech that detaches gets its shadow back. The radius
        // follows scale but not the feeding stage.
        this.f_114477_ = leech.isAttached() ? 0.0F : SHADOW * this.scale;
        super.m_7392_(leech, yaw, partialTick, poseStack, buffer, light);
    }

    private float totalScale(T leech) {
        // The size grows linearly with the stage. For example, scale 1 at stage 2 gives 1.3, and
        // stage 0 leaves scale unchanged.
        return this.scale * (1.0F + STAGE_GROWTH * leech.getFeedStage());
    }

    @Override
    protected void m_7546_(T leech, PoseStack poseStack, float partialTick) {
        float s = totalScale(leech);
        poseStack.m_85841_(s, s, s);
    }

    /*
     * Roots the worm at the victim's attach socket, turning and leaning with the
     * victim's body. Falls back to the default rotations when the leech is not
     * attached or has no victim.
     */
    @Override
    protected void m_7523_(T leech, PoseStack poseStack, float ageInTicks, float rotationYaw, float partialTick) {
        // The leech must be attached and also have a victim; if either is missing, the default
        // rotations apply.
        LivingEntity victim = leech.isAttached() ? leech.getVictim() : null;
        if (victim == null) {
            super.m_7523_(leech, poseStack, ageInTicks, rotationYaw, partialTick);
            return;
        }

        Vec3 socket = leech.socketPosition(victim, partialTick);
        double x = Mth.m_14139_(partialTick, leech.f_19854_, leech.m_20185_());
        double y = Mth.m_14139_(partialTick, leech.f_19855_, leech.m_20186_());
        double z = Mth.m_14139_(partialTick, leech.f_19856_, leech.m_20189_());
        // The socket offset is taken against the leech's interpolated position for the same
        // partialTick, so the two stay in step between ticks. The half-height term lifts the
        // origin by half the leech's height.
        poseStack.m_85837_(socket.f_82479_ - x, socket.f_82480_ - y + leech.m_20206_() / 2.0, socket.f_82481_ - z);

        // the victim's body yaw turns the worm with it
        float bodyYaw = Mth.m_14189_(partialTick, victim.f_20884_, victim.f_20883_);
        poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F - bodyYaw));

        // lean with the victim's swim pitch
        poseStack.m_252781_(Axis.f_252529_.m_252977_(-90.0F * victim.m_20998_(partialTick)));

        // turn to the back side when attached there, then lay the head-up axis flat
        if (leech.isOnBack()) {
            // The rotations compose in order. Moving this flip after the flattening turns below
            // would point the worm elsewhere.
            poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F));
        }
        poseStack.m_252781_(Axis.f_252529_.m_252977_(90.0F));
        poseStack.m_252781_(Axis.f_252403_.m_252977_(180.0F));

        // drop it a touch so the worm reads as embedded rather than floating off the skin
        poseStack.m_252880_(0.0F, -LeechModel.CENTRE_HEIGHT * totalScale(leech), 0.0F);
    }

    @Override
    public ResourceLocation m_5478_(T leech) {
        return texture;
    }

    /**
     * Every leech drawn by this renderer instance picks up the new texture.
     */
    public void setTexture(ResourceLocation texture) {
        this.texture = texture;
    }

    public float getScale() {
        return scale;
    }
}

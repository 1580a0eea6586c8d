package mod.gottsch.forge.gmm.core.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import mod.gottsch.forge.gmm.core.entity.monster.IBurstingMob;
import mod.gottsch.forge.gmm.core.entity.monster.IDormantMob;
import mod.gottsch.forge.gmm.core.entity.monster.IHurlingMob;
import mod.gottsch.forge.gmm.core.entity.monster.ISlammingMob;

import net.minecraft.client.model.HumanoidModel;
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
import net.minecraft.world.entity.Mob;

/**
 * The colossus tree is posed on top of the humanoid locomotion rotations, then overridden by
 * attack poses, then blended with the dormant statue pose while waking.
 */
public class StoneColossusModel<T extends Mob> extends HumanoidModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("gmm", "stone_colossus"), "main");

	// resting rotations of the authored model
	// shoulder outward rest angle
	private static final float ARM_BASE_Z_ROT = 0.1309f;
	/**
	 * Matches the elbow rotation authored in createBodyLayer. The locomotion and attack poses
	 * blend back to this value.
	 */
	private static final float ELBOW_BASE_X_ROT = -0.48f;
	/**
	 * Matches the authored leg roll. The sign is flipped for the left leg.
	 */
	private static final float LEG_BASE_Z_ROT = 0.0436f;
	// how far the knee bends with a forward thigh swing
	private static final float KNEE_FOLLOW = 0.45f;
	// how far the elbow bends against the shoulder swing
	private static final float ELBOW_SWING_FOLLOW = 0.25f;
	// fraction of the entity's head rotation the model head follows
	private static final float HEAD_TRACK = 0.6f;
	// head pitch clamp in degrees
	private static final float HEAD_PITCH_MIN = -25f;
	/**
	 * Clamp bounds are in degrees, and the result is converted to radians after clamping.
	 */
	private static final float HEAD_PITCH_MAX = 30f;
	// idle sway shared by every cloth, driven by age
	private static final float CLOTH_IDLE_SPEED = 0.05f;
	private static final float CLOTH_IDLE_SWAY = 0.06f;
	// how strongly each cloth follows the leg swing
	private static final float CLOTH_LEG_PUSH = 0.85f;
	// dormant statue pose: head pitch
	private static final float STATUE_HEAD_X_ROT = 0.3f;
	// slight forward chest pitch
	private static final float STATUE_CHEST_X_ROT = 0.12f;
	// arms hanging roughly straight down at the sides
	private static final float STATUE_ARM_X_ROT = -0.12f;
	// slight outward spread added to the resting shoulder angle
	private static final float STATUE_ARM_Z_EXTRA = 0.09f;
	// elbow bend of the statue
	private static final float STATUE_ELBOW_X_ROT = -0.70f;
	// slight knee bend of the statue
	private static final float STATUE_KNEE_X_ROT = 0.08f;
	// peak shoulder roll-back while waking
	private static final float WAKE_SHOULDER_ROLL = 0.30f;

	// slam pose
	// shoulders raised almost fully overhead
	private static final float SLAM_ARM_RAISED_X_ROT = -2.9f;
	// shoulders driven down at the strike
	private static final float SLAM_ARM_STRUCK_X_ROT = -1.15f;
	// elbows while the arms are raised
	private static final float SLAM_ELBOW_RAISED_X_ROT = -0.15f;
	// elbows extended at the strike
	private static final float SLAM_ELBOW_STRUCK_X_ROT = 0.0f;
	// torso leaning back under the raised arms
	private static final float SLAM_LEAN_BACK_X_ROT = -0.22f;
	// torso pitching hard forward into the strike
	private static final float SLAM_LEAN_INTO_X_ROT = 1.25f;
	// head dropping to look down at the strike
	private static final float SLAM_HEAD_DOWN_X_ROT = 0.45f;
	// thigh fold in the crouch
	private static final float SLAM_THIGH_X_ROT = 0.5f;
	// knee fold in the crouch
	private static final float SLAM_KNEE_X_ROT = 0.5f;
	// body drop into the crouch, in model units
	private static final float SLAM_CROUCH_DROP = 5f;
	// ticks at the end of the wind-up spent swinging down into the strike
	private static final float SLAM_FALL_TICKS = 5f;

	// burst pose: one arm cocks back and punches out while the torso twists into it
	// punching arm drawn back
	private static final float BURST_ARM_COCKED_X_ROT = 0.55f;
	// punching arm thrust out at the target
	private static final float BURST_ARM_STRUCK_X_ROT = -1.5f;
	// elbow bent while the arm is cocked
	private static final float BURST_ELBOW_COCKED_X_ROT = -1.6f;
	// elbow straight at the end of the punch
	private static final float BURST_ELBOW_STRUCK_X_ROT = 0.0f;
	// the other arm lifted as guard
	private static final float BURST_OFF_ARM_X_ROT = 0.35f;
	// torso twist driving the punching side forward
	private static final float BURST_TWIST_Y_ROT = 0.45f;
	// how far the torso leans into the punch
	private static final float BURST_LEAN_X_ROT = 0.18f;
	// legs bracing during the punch
	private static final float BURST_BRACE_THIGH_X_ROT = 0.22f;
	private static final float BURST_BRACE_KNEE_X_ROT = 0.28f;
	// ticks at the end of the wind-up spent punching
	private static final float BURST_PUNCH_TICKS = 6f;
	// ticks the punch holds its full extension at the end of the wind-up
	private static final float BURST_EXTENSION_HOLD_TICKS = 2f;

	// hurl pose: both arms rear overhead, then swing forward into the throw
	// arms raised overhead at the peak of the wind-up
	private static final float HURL_ARM_RAISED_X_ROT = -2.8f;
	// arms at the release
	private static final float HURL_ARM_RELEASED_X_ROT = -1.15f;
	// elbows bent while the arms are raised
	private static final float HURL_ELBOW_RAISED_X_ROT = -0.9f;
	// elbows extended at the release
	private static final float HURL_ELBOW_RELEASED_X_ROT = 0.0f;
	// torso leaning back during the wind-up
	private static final float HURL_LEAN_BACK_X_ROT = -0.35f;
	// torso leaning forward into the release
	private static final float HURL_LEAN_INTO_X_ROT = 0.45f;
	// head pitched back during the throw
	private static final float HURL_HEAD_X_ROT = -0.2f;
	// stance: one thigh forward, the other back, knees braced
	private static final float HURL_THIGH_X_ROT = 0.2f;
	private static final float HURL_KNEE_X_ROT = 0.25f;
	// ticks at the end of the wind-up spent swinging through the release
	private static final float HURL_THROW_TICKS = 5f;

	private final ModelPart colossus;
	// parts of the authored model tree that get animated
	private final ModelPart rigBody, chest, colossusHead;
	private final ModelPart rigLeftArm, lowerLeftArm, fist, shoulderSpikes, shouldSpike2, shouldSpike3;
	private final ModelPart rigRightArm, lowerRightArm, rightFist, shoulderSpikes2, chestGem, beltGem, lowerBody;
	private final ModelPart rigLeftLeg, lowerLeftLeg, rigRightLeg, lowerRightLeg;
	/**
	 * Cloth order only matters for indexing. Front or back and side are read from each cloth's
	 * authored offset, not its index.
	 */
	private final ModelPart[] cloths; // beltCloth1..6, indexed 0..5
	// colossus's authored resting Y, captured before any posing moves it - slamPose() lowers it and setupAnim resets it every frame
	private final float colossusBaseY;

	/**
	 * The child names must match those defined in createBodyLayer.
	 */
	public StoneColossusModel(ModelPart root) {
		super(root);
		this.colossus = root.m_171324_("colossus");

		this.rigBody = this.colossus.m_171324_("body");
		this.chest = this.rigBody.m_171324_("chest");
		this.colossusHead = this.chest.m_171324_("head");

		this.rigLeftArm = this.chest.m_171324_("leftArm");
		this.lowerLeftArm = this.rigLeftArm.m_171324_("lowerLeftArm");
		this.fist = this.lowerLeftArm.m_171324_("fist");
		this.shoulderSpikes = this.rigLeftArm.m_171324_("shoulderSpikes");
		this.shouldSpike2 = this.shoulderSpikes.m_171324_("shouldSpike2");
		this.shouldSpike3 = this.shoulderSpikes.m_171324_("shouldSpike3");

		this.rigRightArm = this.chest.m_171324_("rightArm");
		this.lowerRightArm = this.rigRightArm.m_171324_("lowerRightArm");
		this.rightFist = this.lowerRightArm.m_171324_("rightFist");
		this.shoulderSpikes2 = this.rigRightArm.m_171324_("shoulderSpikes2");

		this.chestGem = this.rigBody.m_171324_("chestGem");
		this.beltGem = this.rigBody.m_171324_("beltGem");
		this.lowerBody = this.rigBody.m_171324_("lowerBody");
		this.cloths = new ModelPart[]{
				this.lowerBody.m_171324_("beltCloth1"), this.lowerBody.m_171324_("beltCloth2"),
				this.lowerBody.m_171324_("beltCloth3"), this.lowerBody.m_171324_("beltCloth4"),
				this.lowerBody.m_171324_("beltCloth5"), this.lowerBody.m_171324_("beltCloth6")
		};

		this.rigLeftLeg = this.colossus.m_171324_("leftLeg");
		this.lowerLeftLeg = this.rigLeftLeg.m_171324_("lowerLeftLeg");
		this.rigRightLeg = this.colossus.m_171324_("rightLeg");
		this.lowerRightLeg = this.rigRightLeg.m_171324_("lowerRightLeg");

		// Read before any posing. setupAnim writes this value back each frame, and slamPose adds
		// up to SLAM_CROUCH_DROP to it. With the authored offset of 12 from createBodyLayer, the
		// deepest crouch sits at 17.
		this.colossusBaseY = this.colossus.f_104201_;
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshDefinition = new MeshDefinition();
		PartDefinition partDefinition = meshDefinition.m_171576_();

		// HumanoidModel requires the vanilla part names; they stay empty since only the colossus tree is rendered
		partDefinition.m_171599_("head", CubeListBuilder.m_171558_(), PartPose.f_171404_);
		// All seven vanilla names must be present. A missing one would leave HumanoidModel without
		// a part to look up.
		partDefinition.m_171599_("hat", CubeListBuilder.m_171558_(), PartPose.f_171404_);
		partDefinition.m_171599_("body", CubeListBuilder.m_171558_(), PartPose.f_171404_);
		partDefinition.m_171599_("right_arm", CubeListBuilder.m_171558_(), PartPose.f_171404_);
		partDefinition.m_171599_("left_arm", CubeListBuilder.m_171558_(), PartPose.f_171404_);
		partDefinition.m_171599_("right_leg", CubeListBuilder.m_171558_(), PartPose.f_171404_);
		partDefinition.m_171599_("left_leg", CubeListBuilder.m_171558_(), PartPose.f_171404_);

		// the authored model tree
		PartDefinition colossus = partDefinition.m_171599_("colossus", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 12.0F, 0.0F));

		// Body and legs hang off colossus, so moving colossus moves the whole figure, which is how
		// the slam crouch drops it.
		PartDefinition body = colossus.m_171599_("body", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -14.0F, 0.0F));

		PartDefinition chest = body.m_171599_("chest", CubeListBuilder.m_171558_().m_171514_(29, 0).m_171488_(-3.0F, -8.0F, -3.0F, 6.0F, 8.0F, 6.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		chest.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-3.5F, -10.0F, -3.5F, 7.0F, 10.0F, 7.0F, new CubeDeformation(0.0F)).m_171514_(0, 18)
				.m_171488_(-3.5F, -10.0F, -3.5F, 7.0F, 10.0F, 7.0F, new CubeDeformation(0.25F)), PartPose.m_171419_(0.0F, -8.0F, 0.0F));

		PartDefinition leftArm = chest.m_171599_("leftArm", CubeListBuilder.m_171558_().m_171514_(54, 0).m_171488_(-2.0F, -1.0F, -2.0F, 3.0F, 8.0F, 4.0F, new CubeDeformation(0.0F))
				.m_171514_(0, 59).m_171488_(-2.0F, -1.0F, -2.0F, 3.0F, 4.0F, 4.0F, new CubeDeformation(0.7F)).m_171514_(62, 56).m_171488_(-2.0F, 3.0F, -2.0F, 3.0F, 2.0F, 4.0F, new CubeDeformation(0.4F)),
				PartPose.m_171423_(5.0F, -7.0F, 0.0F, 0.0F, 0.0F, -ARM_BASE_Z_ROT));

		PartDefinition lowerLeftArm = leftArm.m_171599_("lowerLeftArm", CubeListBuilder.m_171558_().m_171514_(17, 55).m_171488_(-1.5F, 0.0F, -4.0F, 3.0F, 8.0F, 4.0F, new CubeDeformation(-0.1F)),
				PartPose.m_171423_(-0.5F, 7.0F, 2.0F, ELBOW_BASE_X_ROT, 0.0F, 0.0F));

		lowerLeftArm.m_171599_("fist", CubeListBuilder.m_171558_().m_171514_(50, 29).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 6.0F, -2.0F));

		PartDefinition shoulderSpikes = leftArm.m_171599_("shoulderSpikes", CubeListBuilder.m_171558_().m_171514_(67, 29).m_171488_(-1.0F, -4.5F, -0.5F, 2.0F, 5.0F, 1.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(1.0F, -1.0F, 0.0F, 0.0F, 0.0F, 0.6109F));

		shoulderSpikes.m_171599_("shouldSpike2", CubeListBuilder.m_171558_().m_171514_(23, 36).m_171488_(0.0F, -3.0F, -0.5F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-0.5F, 0.5F, -1.75F, 0.2618F, 0.0F, 0.0F));

		shoulderSpikes.m_171599_("shouldSpike3", CubeListBuilder.m_171558_().m_171514_(39, 68).m_171488_(-0.5F, -2.5F, -0.5F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 1.5F, -0.2618F, 0.0F, 0.0F));

		PartDefinition rightArm = chest.m_171599_("rightArm", CubeListBuilder.m_171558_().m_171514_(32, 55).m_171488_(-2.0F, -1.0F, -2.0F, 3.0F, 8.0F, 4.0F, new CubeDeformation(0.0F))
				.m_171514_(62, 47).m_171488_(-2.0F, -1.0F, -2.0F, 3.0F, 4.0F, 4.0F, new CubeDeformation(0.7F)).m_171514_(62, 63).m_171488_(-2.0F, 3.0F, -2.0F, 3.0F, 2.0F, 4.0F, new CubeDeformation(0.4F)),
				PartPose.m_171423_(-4.0F, -7.0F, 0.0F, 0.0F, 0.0F, ARM_BASE_Z_ROT));

		PartDefinition lowerRightArm = rightArm.m_171599_("lowerRightArm", CubeListBuilder.m_171558_().m_171514_(47, 55).m_171488_(-1.5F, 0.0F, -4.0F, 3.0F, 8.0F, 4.0F, new CubeDeformation(-0.1F)),
				PartPose.m_171423_(-0.5F, 7.0F, 2.0F, ELBOW_BASE_X_ROT, 0.0F, 0.0F));

		lowerRightArm.m_171599_("rightFist", CubeListBuilder.m_171558_().m_171514_(57, 38).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 6.0F, -2.0F));

		rightArm.m_171599_("shoulderSpikes2", CubeListBuilder.m_171558_().m_171514_(0, 68).m_171488_(-1.0F, -4.5F, -0.5F, 2.0F, 5.0F, 1.0F, new CubeDeformation(0.0F)).m_171514_(69, 5)
				.m_171488_(-0.5F, -2.5F, -2.25F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)).m_171514_(69, 10).m_171488_(-0.5F, -2.5F, 1.0F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(1.0F, -1.0F, 0.0F, 0.0F, 0.0F, 0.6109F));

		body.m_171599_("chestGem", CubeListBuilder.m_171558_().m_171514_(25, 68).m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.2F)),
				PartPose.m_171423_(0.0F, -4.0F, -2.0F, 0.0F, 0.0F, 0.7854F));

		body.m_171599_("beltGem", CubeListBuilder.m_171558_().m_171514_(32, 68).m_171488_(-1.0F, -1.0F, -1.25F, 2.0F, 2.0F, 1.0F, new CubeDeformation(-0.2F)),
				PartPose.m_171423_(0.0F, 5.5F, -1.5F, 0.0F, 0.0F, 0.7854F));

		PartDefinition lowerBody = body.m_171599_("lowerBody", CubeListBuilder.m_171558_().m_171514_(29, 28).m_171488_(-3.0F, 0.0F, -2.0F, 6.0F, 8.0F, 4.0F, new CubeDeformation(0.0F))
				.m_171514_(0, 36).m_171488_(-3.5F, 5.5F, -2.0F, 7.0F, 4.0F, 4.0F, new CubeDeformation(0.3F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// flat belt cloth strips hanging from the waist, front (z < 0) and back (z > 0)
		lowerBody.m_171599_("beltCloth5", CubeListBuilder.m_171558_().m_171514_(54, 68).m_171488_(-1.0F, -0.5F, 0.0F, 2.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(-2.0F, 10.0F, 2.25F));
		lowerBody.m_171599_("beltCloth4", CubeListBuilder.m_171558_().m_171514_(57, 47).m_171488_(-1.0F, -0.5F, 0.0F, 2.0F, 6.0F, 0.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(0.0F, 10.0F, 2.25F));
		lowerBody.m_171599_("beltCloth1", CubeListBuilder.m_171558_().m_171514_(17, 45).m_171488_(-1.0F, -0.5F, 0.0F, 2.0F, 6.0F, 0.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(0.0F, 10.0F, -2.25F));
		lowerBody.m_171599_("beltCloth2", CubeListBuilder.m_171558_().m_171514_(44, 68).m_171488_(-1.0F, -0.5F, 0.0F, 2.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(-2.0F, 10.0F, -2.25F));
		lowerBody.m_171599_("beltCloth3", CubeListBuilder.m_171558_().m_171514_(49, 68).m_171488_(-1.0F, -0.5F, 0.0F, 2.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(2.0F, 10.0F, -2.25F));
		lowerBody.m_171599_("beltCloth6", CubeListBuilder.m_171558_().m_171514_(69, 0).m_171488_(-1.0F, -0.5F, 0.0F, 2.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(2.0F, 10.0F, 2.25F));

		PartDefinition leftLeg = colossus.m_171599_("leftLeg", CubeListBuilder.m_171558_().m_171514_(23, 41).m_171488_(-2.0F, -1.0F, -2.0F, 4.0F, 9.0F, 4.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(1.9F, -5.0F, 0.0F, 0.0F, 0.0F, -LEG_BASE_Z_ROT));

		leftLeg.m_171599_("lowerLeftLeg", CubeListBuilder.m_171558_().m_171514_(40, 41).m_171488_(-2.0F, -0.1F, 0.0F, 4.0F, 9.0F, 4.0F, new CubeDeformation(-0.1F)), PartPose.m_171419_(0.0F, 8.0F, -2.0F));

		PartDefinition rightLeg = colossus.m_171599_("rightLeg", CubeListBuilder.m_171558_().m_171514_(0, 45).m_171488_(-2.0F, -1.0F, -2.0F, 4.0F, 9.0F, 4.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-1.9F, -5.0F, 0.0F, 0.0F, 0.0F, LEG_BASE_Z_ROT));

		rightLeg.m_171599_("lowerRightLeg", CubeListBuilder.m_171558_().m_171514_(52, 15).m_171488_(-2.0F, -0.1F, 0.0F, 4.0F, 9.0F, 4.0F, new CubeDeformation(-0.1F)), PartPose.m_171419_(0.0F, 8.0F, -2.0F));

		// Sheet size is 128 by 128. Every UV offset above must fit inside it.
		return LayerDefinition.m_171565_(meshDefinition, 128, 128);
	}

	/**
	 * The part of one leg's swing that pushes a cloth: front cloths take only negative (forward) swings,
	 * back cloths only positive (backward) swings.
	 */
	private static float pushFrom(float legXRot, boolean front) {
		// Example: a leg swing of -0.4 pushes a front cloth by -0.4 and a back cloth by 0. A swing
		// of +0.3 pushes only back cloths.
		return front ? Math.min(0.0F, legXRot) : Math.max(0.0F, legXRot);
	}

	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// vanilla sets up the humanoid locomotion rotations
		super.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);

		// a dormant mob holds the statue pose; while waking the pose blends out of it
		var dormant = entity instanceof IDormantMob dormantMob ? dormantMob : null;
		// 1 means fully awake, so the statue blend at the end is skipped.
		float wake = 1f;
		if (dormant != null) {
			if (dormant.isDormant()) {
				// Returns before the locomotion and attack code, so statuePose must set every
				// animated part itself, including the body height that setupAnim would otherwise
				// reset further down.
				statuePose();
				return;
			}
			if (dormant.isWaking()) {
				int start = dormant.getWakeAnimStartTick();
				// -1 means the wake animation has not started yet. Keep wake at 0 so the blend
				// below shows the full statue pose.
				if (start == -1) {
					// wake animation not started yet: full statue pose
					wake = 0f;
				} else {
					// Ticks since the wake start as a fraction of the duration, clamped to 0..1.
					// Example: 10 ticks into a 40-tick wake gives p = 0.25, and the smoothstep
					// below turns that into 0.15625.
					float p = Mth.m_14036_((ageInTicks - start) / dormant.getWakeDuration(), 0f, 1f);
					wake = p * p * (3f - 2f * p); // smoothstep eases the blend in and out
				}
			}
		}

		// the head follows a fraction of the look direction, pitch clamped in degrees
		this.colossusHead.f_104203_ = Mth.m_14036_(headPitch * HEAD_TRACK, HEAD_PITCH_MIN, HEAD_PITCH_MAX) * 0.017453292F;
		// Degrees to radians (pi / 180). Example: a head pitch of 60 degrees becomes 36, is
		// clamped to 30, and ends as about 0.524 rad.
		this.colossusHead.f_104204_ = netHeadYaw * HEAD_TRACK * 0.017453292F;
		this.colossusHead.f_104205_ = 0f;

		// copy the humanoid locomotion rotations onto the model parts, keeping the resting shoulder roll
		this.chest.f_104204_ = this.f_102810_.f_104204_;
		this.chest.f_104203_ = this.f_102810_.f_104203_;

		this.rigRightArm.f_104203_ = this.f_102811_.f_104203_;
		this.rigRightArm.f_104204_ = this.f_102811_.f_104204_;
		this.rigRightArm.f_104205_ = ARM_BASE_Z_ROT + this.f_102811_.f_104205_;
		this.rigLeftArm.f_104203_ = this.f_102812_.f_104203_;
		this.rigLeftArm.f_104204_ = this.f_102812_.f_104204_;
		this.rigLeftArm.f_104205_ = -ARM_BASE_Z_ROT + this.f_102812_.f_104205_;

		// elbows bend against the shoulder swing
		this.lowerRightArm.f_104203_ = ELBOW_BASE_X_ROT - this.rigRightArm.f_104203_ * ELBOW_SWING_FOLLOW;
		// Example: a shoulder at +0.8 gives an elbow of -0.68, and a shoulder at -0.8 gives -0.28.
		this.lowerLeftArm.f_104203_ = ELBOW_BASE_X_ROT - this.rigLeftArm.f_104203_ * ELBOW_SWING_FOLLOW;

		// thighs follow the humanoid legs with their resting roll; knees bend while a thigh swings forward
		this.rigRightLeg.f_104203_ = this.f_102813_.f_104203_;
		this.rigRightLeg.f_104205_ = LEG_BASE_Z_ROT;
		this.rigLeftLeg.f_104203_ = this.f_102814_.f_104203_;
		this.rigLeftLeg.f_104205_ = -LEG_BASE_Z_ROT;
		// Only a negative thigh angle bends the knee. Example: a thigh at -0.6 gives a knee of
		// 0.27, and a thigh at +0.6 gives 0.
		this.lowerRightLeg.f_104203_ = Math.max(0f, -this.rigRightLeg.f_104203_) * KNEE_FOLLOW;
		this.lowerLeftLeg.f_104203_ = Math.max(0f, -this.rigLeftLeg.f_104203_) * KNEE_FOLLOW;

		// cloths sway on a shared idle timer, plus a push from the leg swing
		float idle = Mth.m_14089_(ageInTicks * CLOTH_IDLE_SPEED) * CLOTH_IDLE_SWAY;
		for (int i = 0; i < this.cloths.length; i++) {
			var cloth = this.cloths[i];
			// Front and back are decided by the sign of the cloth's authored offset, matching the
			// front and back placement in createBodyLayer.
			boolean front = cloth.f_104202_ < 0f;
			float left = pushFrom(this.rigLeftLeg.f_104203_, front);
			float right = pushFrom(this.rigRightLeg.f_104203_, front);
			// side cloths follow the leg on their side; centre cloths follow whichever leg swings harder
			float x = cloth.f_104200_;
			// The left leg is authored at positive x, so a cloth at x = 2 follows the left leg and
			// one at x = -2 follows the right leg. The centre cloths (x = 0) take whichever push
			// is larger in magnitude, and on a tie they take the right leg.
			float push = x > 0.5F ? left : (x < -0.5F ? right : (Math.abs(left) > Math.abs(right) ? left : right));
			cloth.f_104203_ = idle + push * CLOTH_LEG_PUSH;
		}

		// reset the body height every frame; slamPose lowers it
		this.colossus.f_104201_ = this.colossusBaseY;

		// attack poses override the locomotion pose: slam, then hurl, then burst
		if (entity instanceof ISlammingMob slammer && slammer.isSlamming() && slammer.getSlamAnimStartTick() != -1) {
			// Only one attack pose applies per frame: slam wins over hurl, and hurl wins over
			// burst. A start tick of -1 means that attack's animation has not begun, so the
			// locomotion pose stays.
			slamPose(slammer, ageInTicks);
		} else if (entity instanceof IHurlingMob hurler && hurler.isHurling() && hurler.getHurlAnimStartTick() != -1) {
			hurlPose(hurler, ageInTicks);
		} else if (entity instanceof IBurstingMob burster && burster.isBursting() && burster.getBurstAnimStartTick() != -1) {
			burstPose(burster, ageInTicks);
		}

		// Runs after the attack poses, so an attack started mid-wake is blended from the statue
		// pose too. Each term blends from the statue value at wake 0 to the pose already set at
		// wake 1, so every pose above must be final before this point.
		if (wake < 1f) {
			// the shoulder roll peaks halfway through the wake blend
			float roll = Mth.m_14031_(wake * (float) Math.PI) * WAKE_SHOULDER_ROLL;
			this.colossusHead.f_104203_ = Mth.m_14179_(wake, STATUE_HEAD_X_ROT, this.colossusHead.f_104203_);
			// Yaw scales toward 0 instead of blending to a statue value, because the statue faces
			// straight ahead.
			this.colossusHead.f_104204_ *= wake;

			this.chest.f_104203_ = Mth.m_14179_(wake, STATUE_CHEST_X_ROT, this.chest.f_104203_);
			this.chest.f_104204_ *= wake;

			this.rigRightArm.f_104203_ = Mth.m_14179_(wake, STATUE_ARM_X_ROT, this.rigRightArm.f_104203_) - roll;
			this.rigLeftArm.f_104203_ = Mth.m_14179_(wake, STATUE_ARM_X_ROT, this.rigLeftArm.f_104203_) - roll;
			this.rigRightArm.f_104205_ = Mth.m_14179_(wake, ARM_BASE_Z_ROT + STATUE_ARM_Z_EXTRA, this.rigRightArm.f_104205_);
			this.rigLeftArm.f_104205_ = Mth.m_14179_(wake, -(ARM_BASE_Z_ROT + STATUE_ARM_Z_EXTRA), this.rigLeftArm.f_104205_);

			this.lowerRightArm.f_104203_ = Mth.m_14179_(wake, STATUE_ELBOW_X_ROT, this.lowerRightArm.f_104203_);
			this.lowerLeftArm.f_104203_ = Mth.m_14179_(wake, STATUE_ELBOW_X_ROT, this.lowerLeftArm.f_104203_);

			// Thigh swing scales toward 0 while the resting roll is left as set, matching
			// statuePose where the thighs hang straight.
			this.rigRightLeg.f_104203_ *= wake;
			this.rigLeftLeg.f_104203_ *= wake;
			this.lowerRightLeg.f_104203_ = Mth.m_14179_(wake, STATUE_KNEE_X_ROT, this.lowerRightLeg.f_104203_);
			this.lowerLeftLeg.f_104203_ = Mth.m_14179_(wake, STATUE_KNEE_X_ROT, this.lowerLeftLeg.f_104203_);

			// cloth sway fades in with the wake blend
			for (var cloth : this.cloths) {
				// At wake 0 this gives 0, which matches the cloths in statuePose.
				cloth.f_104203_ *= wake;
			}
		}
	}

	/**
	 * Slam attack: the arms rise overhead with a backward lean, then over the last ticks of the wind-up swing
	 * down while the torso pitches forward and the body drops into a crouch; recovery eases everything back.
	 * Cloth follows half the torso lean.
	 */
	private void slamPose(ISlammingMob slammer, float ageInTicks) {
		float elapsed = ageInTicks - slammer.getSlamAnimStartTick();
		// Wind-up and recovery are floored at 1 tick so the phase divisions below never divide by
		// zero or a negative length.
		float windup = Math.max(1f, slammer.getSlamWindupTicks());
		float recovery = Math.max(1f, slammer.getSlamRecoveryTicks());
		// the downswing takes the last SLAM_FALL_TICKS of the wind-up, always leaving at least one tick for the raise
		float fall = Math.min(SLAM_FALL_TICKS, windup - 1f);
		// Example: a 20-tick wind-up gives fall = 5 and raiseEnd = 15. A 1-tick wind-up gives fall
		// = 0, so the downswing branch can never run and its divide by fall is never reached.
		float raiseEnd = windup - fall;

		float armX, elbowX, chestX, fwd, headX, crouch;
		// Phase boundaries are inclusive, so the tick that equals raiseEnd still counts as raising
		// and the tick equal to windup still counts as the strike.
		if (elapsed <= raiseEnd) {
			// raising: arms roll back overhead, torso leaning back
			float p = Mth.m_14036_(elapsed / raiseEnd, 0f, 1f);
			float e = 1f - (1f - p) * (1f - p); // ease-out
			armX = Mth.m_14179_(e, 0f, SLAM_ARM_RAISED_X_ROT);
			elbowX = Mth.m_14179_(e, ELBOW_BASE_X_ROT, SLAM_ELBOW_RAISED_X_ROT);
			chestX = Mth.m_14179_(e, 0f, SLAM_LEAN_BACK_X_ROT);
			fwd = 0f;
			crouch = 0f;
			headX = 0f;
		} else if (elapsed <= windup) {
			// downswing: quadratic ease-in so the arms accelerate into the strike while the body drops and leans in
			float p = Mth.m_14036_((elapsed - raiseEnd) / fall, 0f, 1f);
			float e = p * p;
			armX = Mth.m_14179_(e, SLAM_ARM_RAISED_X_ROT, SLAM_ARM_STRUCK_X_ROT);
			elbowX = Mth.m_14179_(e, SLAM_ELBOW_RAISED_X_ROT, SLAM_ELBOW_STRUCK_X_ROT);
			chestX = Mth.m_14179_(e, SLAM_LEAN_BACK_X_ROT, SLAM_LEAN_INTO_X_ROT);
			// In the downswing the crouch and the forward fold share the same ease as the arms, so
			// the legs bottom out exactly at the strike.
			fwd = e;
			crouch = e;
			headX = SLAM_HEAD_DOWN_X_ROT * e;
		} else {
			// recovery: back to the rest stance as the crouch uncoils
			float p = Mth.m_14036_((elapsed - windup) / recovery, 0f, 1f);
			float e = p * p;
			armX = Mth.m_14179_(e, SLAM_ARM_STRUCK_X_ROT, 0f);
			elbowX = Mth.m_14179_(e, SLAM_ELBOW_STRUCK_X_ROT, ELBOW_BASE_X_ROT);
			chestX = Mth.m_14179_(e, SLAM_LEAN_INTO_X_ROT, 0f);
			fwd = 1f - e;
			crouch = fwd;
			headX = SLAM_HEAD_DOWN_X_ROT * fwd;
		}

		// arms keep their resting roll - only the shoulder pitch moves them
		this.rigRightArm.f_104203_ = armX;
		this.rigLeftArm.f_104203_ = armX;
		this.rigRightArm.f_104204_ = 0f;
		this.rigLeftArm.f_104204_ = 0f;
		this.rigRightArm.f_104205_ = ARM_BASE_Z_ROT;
		this.rigLeftArm.f_104205_ = -ARM_BASE_Z_ROT;
		this.lowerRightArm.f_104203_ = elbowX;
		this.lowerLeftArm.f_104203_ = elbowX;

		this.chest.f_104203_ = chestX;
		this.chest.f_104204_ = 0f;
		this.colossusHead.f_104203_ = headX;
		this.colossusHead.f_104204_ = 0f;

		// thighs and knees fold into the crouch
		this.rigRightLeg.f_104203_ = SLAM_THIGH_X_ROT * fwd;
		this.rigLeftLeg.f_104203_ = SLAM_THIGH_X_ROT * fwd;
		this.lowerRightLeg.f_104203_ = SLAM_KNEE_X_ROT * fwd;
		this.lowerLeftLeg.f_104203_ = SLAM_KNEE_X_ROT * fwd;

		// drop the whole body into the crouch
		this.colossus.f_104201_ = this.colossusBaseY + SLAM_CROUCH_DROP * crouch;

		// cloths follow half the torso lean
		for (var cloth : this.cloths) {
			// The locomotion sway and leg push set earlier are replaced, so cloths move only with
			// the lean during the attack.
			cloth.f_104203_ = chestX * 0.5f;
		}
	}

	/**
	 * Burst attack: one arm cocks back, then punches out toward the target while the chest twists and leans into
	 * the punch and the legs brace; the other arm lifts as a guard. Recovery eases everything back.
	 */
	private void burstPose(IBurstingMob burster, float ageInTicks) {
		float elapsed = ageInTicks - burster.getBurstAnimStartTick();
		float windup = Math.max(1f, burster.getBurstWindupTicks());
		float recovery = Math.max(1f, burster.getBurstRecoveryTicks());
		// the punch takes the end of the wind-up, finishing early to hold its full extension
		float punch = Math.min(BURST_PUNCH_TICKS, windup - 1f);
		// Example: a 20-tick wind-up gives punch = 6, cockEnd = 14, hold = 2 and punchEnd = 18.
		// The punch reaches full extension at tick 18, and the clamp holds it there until tick 20.
		float cockEnd = windup - punch;
		// hold is capped at punch - 1 so at least one tick of actual punching remains. With a
		// 3-tick wind-up: punch = 2, cockEnd = 1, hold = 1, punchEnd = 2.
		float hold = Math.min(BURST_EXTENSION_HOLD_TICKS, punch - 1f);
		float punchEnd = windup - hold;

		float armX, elbowX, drive;
		// If cockEnd equals windup, the punch branch is never reached, so its division by punchEnd
		// - cockEnd never runs.
		if (elapsed <= cockEnd) {
			// cocking: ease-out draw back of the fist
			float p = Mth.m_14036_(elapsed / cockEnd, 0f, 1f);
			float e = 1f - (1f - p) * (1f - p);
			armX = Mth.m_14179_(e, 0f, BURST_ARM_COCKED_X_ROT);
			elbowX = Mth.m_14179_(e, ELBOW_BASE_X_ROT, BURST_ELBOW_COCKED_X_ROT);
			// Before the punch the torso turns away from the punching side, up to a full
			// counter-twist at the end of cocking.
			drive = -e; // counter-twist before the punch
		} else if (elapsed <= windup) {
			// punching: quadratic ease-in so the arm accelerates into the strike
			float p = Mth.m_14036_((elapsed - cockEnd) / (punchEnd - cockEnd), 0f, 1f);
			float e = p * p;
			armX = Mth.m_14179_(e, BURST_ARM_COCKED_X_ROT, BURST_ARM_STRUCK_X_ROT);
			elbowX = Mth.m_14179_(e, BURST_ELBOW_COCKED_X_ROT, BURST_ELBOW_STRUCK_X_ROT);
			// drive runs from -1 (fully counter-twisted) through 0 to +1 (twisted into the punch).
			// At the start of recovery it is 1, and it falls back to 0.
			drive = Mth.m_14179_(e, -1f, 1f); // twist swings from the counter side into the punch
		} else {
			// recovery: the fist eases back as the torso untwists
			float p = Mth.m_14036_((elapsed - windup) / recovery, 0f, 1f);
			float e = p * p;
			armX = Mth.m_14179_(e, BURST_ARM_STRUCK_X_ROT, 0f);
			elbowX = Mth.m_14179_(e, BURST_ELBOW_STRUCK_X_ROT, ELBOW_BASE_X_ROT);
			drive = 1f - e;
		}

		boolean left = burster.isBurstLeftFisted();
		// +1 for a left fist and -1 for a right fist. This sets the direction of the chest twist
		// below.
		float side = left ? 1f : -1f;
		ModelPart arm = left ? this.rigLeftArm : this.rigRightArm;
		ModelPart elbow = left ? this.lowerLeftArm : this.lowerRightArm;
		ModelPart offArm = left ? this.rigRightArm : this.rigLeftArm;
		ModelPart offElbow = left ? this.lowerRightArm : this.lowerLeftArm;

		arm.f_104203_ = armX;
		arm.f_104204_ = 0f;
		arm.f_104205_ = left ? -ARM_BASE_Z_ROT : ARM_BASE_Z_ROT;
		elbow.f_104203_ = elbowX;

		// Uses the magnitude of drive, so the guard arm rises both in the counter-twist and in the
		// punch, and drops only as drive nears 0.
		offArm.f_104203_ = BURST_OFF_ARM_X_ROT * Math.abs(drive); // guard: lifts with the twist, relaxing at rest
		offArm.f_104204_ = 0f;
		offArm.f_104205_ = left ? ARM_BASE_Z_ROT : -ARM_BASE_Z_ROT;
		offElbow.f_104203_ = ELBOW_BASE_X_ROT;

		// torso twists toward the punching side and leans forward only into the punch; the head turns back against the twist
		this.chest.f_104203_ = BURST_LEAN_X_ROT * Math.max(0f, drive);
		// side flips the twist direction so the punching shoulder is the one driven forward. With
		// a left fist at full drive, the chest turns +0.45.
		this.chest.f_104204_ = BURST_TWIST_Y_ROT * side * drive;
		this.colossusHead.f_104203_ = 0f;
		// The head is a child of the chest, so negating the chest twist keeps the head facing
		// forward while the torso turns.
		this.colossusHead.f_104204_ = -this.chest.f_104204_;

		// both legs brace with the twist
		float brace = Math.abs(drive);
		// brace uses the magnitude of drive, so the legs bend both in the counter-twist and in the
		// punch.
		this.rigRightLeg.f_104203_ = BURST_BRACE_THIGH_X_ROT * brace;
		this.rigLeftLeg.f_104203_ = BURST_BRACE_THIGH_X_ROT * brace;
		this.lowerRightLeg.f_104203_ = BURST_BRACE_KNEE_X_ROT * brace;
		this.lowerLeftLeg.f_104203_ = BURST_BRACE_KNEE_X_ROT * brace;

		// cloths follow half the torso lean
		for (var cloth : this.cloths) {
			cloth.f_104203_ = this.chest.f_104203_ * 0.5f;
		}
	}

	/**
	 * Hurl attack: both arms rear overhead with a backward lean, then over the last ticks of the wind-up swing
	 * forward into the release while the torso leans in; recovery eases everything back.
	 */
	private void hurlPose(IHurlingMob hurler, float ageInTicks) {
		float elapsed = ageInTicks - hurler.getHurlAnimStartTick();
		float windup = Math.max(1f, hurler.getHurlWindupTicks());
		float recovery = Math.max(1f, hurler.getHurlRecoveryTicks());
		// the forward swing takes the last HURL_THROW_TICKS of the wind-up, always leaving at least one tick for the raise
		float throwTicks = Math.min(HURL_THROW_TICKS, windup - 1f);
		// Example: a 20-tick wind-up gives throwTicks = 5 and raiseEnd = 15. With a 1-tick wind-up
		// the forward swing is skipped.
		float raiseEnd = windup - throwTicks;

		float armX, elbowX, chestX, brace;
		if (elapsed <= raiseEnd) {
			// raising: arms rear overhead, torso leaning back
			float p = Mth.m_14036_(elapsed / raiseEnd, 0f, 1f);
			float e = 1f - (1f - p) * (1f - p); // ease-out
			armX = Mth.m_14179_(e, 0f, HURL_ARM_RAISED_X_ROT);
			elbowX = Mth.m_14179_(e, ELBOW_BASE_X_ROT, HURL_ELBOW_RAISED_X_ROT);
			chestX = Mth.m_14179_(e, 0f, HURL_LEAN_BACK_X_ROT);
			brace = e;
		} else if (elapsed <= windup) {
			// forward swing: quadratic ease-in so the arms accelerate into the release
			float p = Mth.m_14036_((elapsed - raiseEnd) / throwTicks, 0f, 1f);
			float e = p * p;
			armX = Mth.m_14179_(e, HURL_ARM_RAISED_X_ROT, HURL_ARM_RELEASED_X_ROT);
			elbowX = Mth.m_14179_(e, HURL_ELBOW_RAISED_X_ROT, HURL_ELBOW_RELEASED_X_ROT);
			chestX = Mth.m_14179_(e, HURL_LEAN_BACK_X_ROT, HURL_LEAN_INTO_X_ROT);
			brace = 1f;
		} else {
			// recovery: back to the rest stance
			float p = Mth.m_14036_((elapsed - windup) / recovery, 0f, 1f);
			float e = p * p;
			armX = Mth.m_14179_(e, HURL_ARM_RELEASED_X_ROT, 0f);
			elbowX = Mth.m_14179_(e, HURL_ELBOW_RELEASED_X_ROT, ELBOW_BASE_X_ROT);
			chestX = Mth.m_14179_(e, HURL_LEAN_INTO_X_ROT, 0f);
			brace = 1f - e;
		}

		// both arms swing together, held closer in than the resting roll
		this.rigRightArm.f_104203_ = armX;
		this.rigLeftArm.f_104203_ = armX;
		this.rigRightArm.f_104204_ = 0f;
		this.rigLeftArm.f_104204_ = 0f;
		this.rigRightArm.f_104205_ = ARM_BASE_Z_ROT / 2f;
		this.rigLeftArm.f_104205_ = -ARM_BASE_Z_ROT / 2f;
		this.lowerRightArm.f_104203_ = elbowX;
		this.lowerLeftArm.f_104203_ = elbowX;

		this.chest.f_104203_ = chestX;
		this.chest.f_104204_ = 0f;
		this.colossusHead.f_104203_ = HURL_HEAD_X_ROT * brace;
		this.colossusHead.f_104204_ = 0f;

		// stance: right thigh back, left thigh forward, knees braced
		this.rigRightLeg.f_104203_ = HURL_THIGH_X_ROT * brace;
		// The left thigh takes the negated angle, so the two legs split front and back.
		this.rigLeftLeg.f_104203_ = -HURL_THIGH_X_ROT * brace;
		this.lowerRightLeg.f_104203_ = HURL_KNEE_X_ROT * brace;
		this.lowerLeftLeg.f_104203_ = HURL_KNEE_X_ROT * brace;

		// cloths follow half the torso lean
		for (var cloth : this.cloths) {
			cloth.f_104203_ = chestX * 0.5f;
		}
	}

	/**
	 * Dormant pose: an upright statue with the head tipped down and the arms hanging at its sides.
	 */
	private void statuePose() {
		// setupAnim returns before its own height reset when dormant, so the height must be
		// restored here in case a slam left it lowered.
		this.colossus.f_104201_ = this.colossusBaseY;
		this.colossusHead.f_104203_ = STATUE_HEAD_X_ROT;
		this.colossusHead.f_104204_ = 0f;
		this.colossusHead.f_104205_ = 0f;

		this.chest.f_104203_ = STATUE_CHEST_X_ROT;
		this.chest.f_104204_ = 0f;

		this.rigRightArm.f_104203_ = STATUE_ARM_X_ROT;
		this.rigRightArm.f_104204_ = 0f;
		this.rigRightArm.f_104205_ = ARM_BASE_Z_ROT + STATUE_ARM_Z_EXTRA;
		this.rigLeftArm.f_104203_ = STATUE_ARM_X_ROT;
		this.rigLeftArm.f_104204_ = 0f;
		this.rigLeftArm.f_104205_ = -(ARM_BASE_Z_ROT + STATUE_ARM_Z_EXTRA);
		this.lowerRightArm.f_104203_ = STATUE_ELBOW_X_ROT;
		this.lowerLeftArm.f_104203_ = STATUE_ELBOW_X_ROT;

		this.rigRightLeg.f_104203_ = 0f;
		this.rigRightLeg.f_104205_ = LEG_BASE_Z_ROT;
		this.rigLeftLeg.f_104203_ = 0f;
		this.rigLeftLeg.f_104205_ = -LEG_BASE_Z_ROT;
		this.lowerRightLeg.f_104203_ = STATUE_KNEE_X_ROT;
		this.lowerLeftLeg.f_104203_ = STATUE_KNEE_X_ROT;

		// Cloths hang still in the statue pose, which undoes the idle sway and the leg push.
		for (var cloth : this.cloths) {
			cloth.f_104203_ = 0f;
		}
	}

	/**
	 * The empty vanilla parts are never drawn. Only the colossus tree renders.
	 */
	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// only the authored colossus tree is rendered
		this.colossus.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
	}

	/**
	 * Returns the head inside the colossus tree rather than the empty vanilla head.
	 */
	public ModelPart m_5585_() {
		return this.colossusHead;
	}
}

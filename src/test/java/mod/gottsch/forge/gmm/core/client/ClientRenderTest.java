/*
 * Poses and draws a colossus and other mobs through the client host, checking angles, light and
 * vertex extents by number. JUnit makes a new instance per test, so each test starts with a new
 * colossus, which is dormant until set otherwise. pose runs the model setup, walks a child path
 * from the colossus part and returns that part's f_104203_. render wraps a model and one layer in
 * a throwaway mob renderer and groups the drawn vertices by render-type name, so a layer can be
 * counted apart from the base model.
 */
package mod.gottsch.forge.gmm.core.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.*;
import java.util.function.*;
import java.util.stream.Collectors;
import mod.gottsch.forge.gmm.core.client.model.*;
import mod.gottsch.forge.gmm.core.client.particle.BloodDripParticle;
import mod.gottsch.forge.gmm.core.client.renderer.entity.EmberHoundRenderer;
import mod.gottsch.forge.gmm.core.client.renderer.entity.layer.*;
import mod.gottsch.forge.gmm.core.entity.monster.*;
import mod.gottsch.forge.gmm.core.particle.GMMParticles;
import mod.gottsch.forge.gmm.core.setup.GMMEntities;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.loading.HostDriver;
import net.minecraftforge.fml.loading.HostDriver.Vertex;
import org.junit.jupiter.api.Test;

class ClientRenderTest {
	final HostDriver driver = HostDriver.startClient();
	final StoneColossus colossus = GMMEntities.STONE_COLOSSUS.get().m_20615_(new ClientLevel());
	final ModelPart root = StoneColossusModel.createBodyLayer().m_171564_();
	final StoneColossusModel<StoneColossus> model = new StoneColossusModel<>(root);

	float pose(float limbSwingAmount, float ageInTicks, String... path) {
		// Only the swing amount and the age vary; the other arguments stay 0.
		model.m_6973_(colossus, 0, limbSwingAmount, ageInTicks, 0, 0);
		ModelPart p = root.m_171324_("colossus");
		for (String name : path) p = p.m_171324_(name);
		return p.f_104203_;
	}

	<M extends EntityModel<StoneColossus>> Map<String, List<Vertex>> render(M model, Function<RenderLayerParent<StoneColossus, M>, RenderLayer<StoneColossus, M>> layer) {
		// The layer factory needs the renderer as its parent, so the layer is added from the
		// anonymous class's initializer, once the renderer exists.
		MobRenderer<StoneColossus, M> renderer = new MobRenderer<>(driver.context, model, 1) {
			{ m_115326_(layer.apply(this)); }
			public ResourceLocation m_5478_(StoneColossus colossus) { return null; }
		};
		// A render type that drew no vertices gets no key, so get returns null for it; the dormant
		// gem check relies on this.
		return HostDriver.render(renderer, colossus, 0).stream().collect(Collectors.groupingBy(v -> v.type().name()));
	}

	/**
	 * Max minus min along one axis; vertices at y 0.2 and 1.9 give 1.7.
	 */
	static float extent(List<Vertex> vertices, ToDoubleFunction<Vertex> axis) {
		DoubleSummaryStatistics s = vertices.stream().mapToDouble(axis).summaryStatistics();
		return (float) (s.getMax() - s.getMin());
	}

	@Test
	void colossusIsAStatueWhileDormantAndBlendsOutBySmoothstepWhileWaking() {
		// A swing amount of 1 still leaves the dormant statue's arm at −0.12.
		assertEquals(-0.12F, pose(1, 10, "body", "chest", "rightArm"));
		colossus.wake();
		// Right after wake, with the start tick not yet set, the head still holds its statue angle
		// of 0.3.
		assertEquals(0.3F, pose(0, 10, "body", "chest", "head"), 1e-6F);
		colossus.setWakeAnimStartTick(0);
		// 0.15625 is 3t² − 2t³ at t = 0.25, so with a start tick of 0 at age 10 the statue angle
		// keeps 1 − 0.15625 of its weight.
		assertEquals(0.3F * (1 - 0.15625F), pose(0, 10, "body", "chest", "head"), 1e-6F);
	}

	@Test
	void awakeColossusWalksWithTheRigRestAnglesAndClothSway() {
		colossus.setDormant(false);
		assertEquals(1.4F, pose(1, 0, "rightLeg"), 1e-6F);
		assertEquals(0, pose(1, 0, "rightLeg", "lowerRightLeg"));
		assertEquals(0.63F, pose(1, 0, "leftLeg", "lowerLeftLeg"), 1e-6F);
		assertEquals(-0.23F, pose(1, 0, "body", "chest", "rightArm", "lowerRightArm"), 1e-6F);
		// 0.06 − 1.4 × 0.85 = −1.13.
		assertEquals(0.06F - 1.4F * 0.85F, pose(1, 0, "body", "lowerBody", "beltCloth1"), 1e-6F);
	}

	@Test
	void attackPosesGoByTheirStartTicksSlamFirst() {
		colossus.setDormant(false);
		colossus.setSlamming(true);
		colossus.setHurling(true);
		colossus.setBursting(true);
		colossus.setBurstLeftFisted(true);
		colossus.setBurstAnimStartTick(0);
		colossus.setHurlAnimStartTick(0);
		colossus.setSlamAnimStartTick(0);
		// All three attacks are live and started at 0, and the slam pose decides the right arm:
		// −2.9 at age 20 and −1.15 at 25.
		assertEquals(-2.9F, pose(0, 20, "body", "chest", "rightArm"), 1e-6F);
		assertEquals(-1.15F, pose(0, 25, "body", "chest", "rightArm"), 1e-6F);
		// During the slam, the colossus part's f_104201_ is 17.
		assertEquals(17, root.m_171324_("colossus").f_104201_);
		// A start tick of −1 drops the slam from the pose even though its flag stays set, so the
		// hurl pose shows next; −1 on the hurl then leaves the left-fisted burst.
		colossus.setSlamAnimStartTick(-1);
		assertEquals(-2.8F, pose(0, 25, "body", "chest", "rightArm"), 1e-6F);
		colossus.setHurlAnimStartTick(-1);
		assertEquals(0.55F, pose(0, 14, "body", "chest", "leftArm"), 1e-6F);
		colossus.setBursting(false);
		// Clearing the burst flag returns the left arm to 0, even though its start tick is still
		// 0.
		assertEquals(0, pose(0, 14, "body", "chest", "leftArm"));
	}

	@Test
	void gemLayerDrawsNothingWhileDormantAndFullBrightGemsAwake() {
		// While dormant, the gem layer draws no "eyes" vertices at all.
		assertEquals(null, render(model, StoneColossusGemLayer::new).get("eyes"));
		colossus.setDormant(false);
		Map<String, List<Vertex>> drawn = render(model, StoneColossusGemLayer::new);
		// Once awake, every base-model vertex is drawn again with the "eyes" type, so the two
		// counts match.
		assertEquals(drawn.get("entity_cutout_no_cull").size(), drawn.get("eyes").size());
	}

	@Test
	void colossusRendererDrawsItsModel() {
		// The colossus is still dormant here, so the gem layer adds nothing and the registered
		// renderer's total equals the base model's count.
		assertEquals(render(model, StoneColossusGemLayer::new).get("entity_cutout_no_cull").size(), driver.render(colossus, 0).size());
	}

	@Test
	void gazerEyesAreFullBrightWhateverTheLight() {
		colossus.m_7311_(100);
		Map<String, List<Vertex>> drawn = render(new GazerModel<>(GazerModel.createBodyLayer().m_171564_()), GazerEyeLayer::new);
		// 15 << 4 | 15 << 20 packs block light 15 and sky light 15, the highest values.
		assertEquals(15 << 4 | 15 << 20, drawn.get("entity_cutout_no_cull").get(0).light());
		// 15728640 equals 15 << 20, and 24 vertices make one box of six four-cornered faces.
		assertEquals(24, drawn.get("eyes").stream().filter(v -> v.light() == 15728640).count());
	}

	@Test
	void emberHoundIsFullBrightLitAndAtTheLevelsLightDoused() {
		EmberHound hound = driver.spawn(new ClientLevel(), GMMEntities.EMBER_HOUND.get(), 0, 1, 0);
		// The lit hound draws at full packed light, 15 << 4 | 15 << 20.
		assertEquals(15 << 4 | 15 << 20, driver.render(hound, 0).get(0).light());
		CompoundTag tag = new CompoundTag();
		tag.m_128405_("DousedTicks", 20);
		hound.m_7378_(tag);
		// After "DousedTicks" 20 is read, the full-bright light gives way and the vertices carry
		// 15 << 20.
		assertEquals(15 << 20, driver.render(hound, 0).get(0).light());
		ResourceLocation texture = new ResourceLocation("gmm", "textures/entity/other.png");
		List<Vertex> plain = driver.render(hound, 0);
		List<Vertex> scaled = HostDriver.render(new EmberHoundRenderer<>(driver.context, texture, 2F), hound, 0);
		// A scale of 2 doubles the height extent, and the texture passed in replaces the default.
		assertEquals(2 * extent(plain, Vertex::y), extent(scaled, Vertex::y), 1e-4F);
		assertEquals(texture.toString(), scaled.get(0).type().texture().toString());
	}

	@Test
	void blackPuddingIsDrawnAtSizeScaleTimes1Point7BreathingInXzAndOutInY() {
		BlackPudding pudding = driver.spawn(new ClientLevel(), GMMEntities.BLACK_PUDDING.get(), 0, 1, 0);
		CompoundTag tag = new CompoundTag();
		tag.m_128350_("sizeScale", 2);
		pudding.m_7378_(tag);
		pudding.f_19797_ = 11;
		List<Vertex> drawn = driver.render(pudding, 0.5F);
		// f_19797_ of 11 plus partial tick 0.5 gives 11.5, and 11.5 × 0.14 = 1.61 feeds the pulse.
		float pulse = 1 + 0.03F * Mth.m_14031_(11.5F * 0.14F);
		// Base width 1.7 times size scale 2 is 3.4, which the pulse widens; the height of 3.4 ×
		// 0.75 = 2.55 is divided by the pulse, so the pudding flattens as it widens.
		assertEquals(1.7F * 2 * pulse, extent(drawn, Vertex::x), 1e-4F);
		assertEquals(1.7F * 2 * 0.75F / pulse, extent(drawn, Vertex::y), 1e-4F);
	}

	@Test
	void orcWarlordIsDrawnAsAHumanoidWithItsTexture() {
		OrcWarlord warlord = GMMEntities.ORC_WARLORD.get().m_20615_(new ClientLevel());
		List<Vertex> drawn = driver.render(warlord, 0);
		// Seven boxes of 24 vertices make 168, one box per humanoid part.
		assertEquals(7 * 24, drawn.size());
		assertEquals("gmm:textures/entity/orc_warlord.png", drawn.get(0).type().texture().toString());
	}

	@Test
	void aWalkingColossusIsDrawnMidStride() {
		ServerLevel level = driver.newLevel();
		// The stone floor from x −5 to 20 covers the walk to x 15.5.
		level.fill(-5, 0, -5, 20, 0, 5, Blocks.f_50069_.m_49966_());
		StoneColossus walker = driver.spawn(level, GMMEntities.STONE_COLOSSUS.get(), 0.5, 1, 0.5);
		walker.setDormant(false);
		HumanoidModel<?> model = (HumanoidModel<?>) ((LivingEntityRenderer<?, ?>) driver.renderers.get(walker.m_6095_())).m_7200_();
		driver.render(walker, 1);
		// Standing still, the registered model's f_102813_ has no rotation.
		assertEquals(0, model.f_102813_.f_104203_);
		walker.m_21573_().m_26519_(15.5, 1, 0.5, 1);
		driver.tick(level, 15);
		driver.render(walker, 1);
		assertTrue(Math.abs(model.f_102813_.f_104203_) > 0.1F);
		// After 15 ticks of walking, f_102813_ swings past 0.1 and f_102814_ holds exactly the
		// opposite angle.
		assertEquals(-model.f_102813_.f_104203_, model.f_102814_.f_104203_);
	}

	@Test
	void bloodDripIsMadeThroughTheModsProviderFallsFadesAndDies() {
		ClientLevel level = new ClientLevel();
		level.m_7106_(GMMParticles.BLOOD_DRIP.get(), 0.5, 5, 0.5, 0, 0, 0);
		// The drip is taken from the level's live list, so the mod's provider must have made a
		// BloodDripParticle.
		BloodDripParticle drip = (BloodDripParticle) level.liveParticles.get(0);
		assertEquals("gmm:blood_drip", drip.f_108321_.name().toString());
		level.tick();
		level.tick();
		assertTrue(drip.f_107213_ < 5);
		// After two ticks, f_107227_ is 0.5 scaled by the share of f_107225_ left; for a lifetime
		// of 20 that is 0.45.
		assertEquals(0.5F * (1 - 2F / drip.f_107225_), drip.f_107227_, 1e-6F);
		driver.tick(level, drip.f_107225_);
		// Ticking one full lifetime more removes it.
		assertTrue(level.liveParticles.isEmpty());
	}
}

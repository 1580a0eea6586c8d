package mod.gottsch.forge.gmm.core.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.*;
import java.util.function.*;
import java.util.stream.Collectors;
import mod.gottsch.forge.gmm.core.client.model.*;
import mod.gottsch.forge.gmm.core.client.renderer.entity.layer.*;
import mod.gottsch.forge.gmm.core.entity.monster.*;
import mod.gottsch.forge.gmm.core.setup.GMMEntities;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.loading.HostDriver;
import net.minecraftforge.fml.loading.HostDriver.Vertex;
import org.junit.jupiter.api.Test;

class ClientRenderTest {
	/** A colossus-like mob of the test's own: wakes over 40 ticks, winds attacks up 20 ticks, bursts left-fisted. */
	static class Golem extends Monster implements IDormantMob, ISlammingMob, IBurstingMob, IHurlingMob {
		boolean dormant, waking, slam, burst, hurl;
		int wakeAt = -1, burstAt, hurlAt;
		Golem(EntityType<Golem> type, Level level) { super(type, level); }
		public boolean isDormant() { return dormant; }
		public void setDormant(boolean b) { dormant = b; }
		public boolean isWaking() { return waking; }
		public void setWaking(boolean b) { waking = b; }
		public int getWakeAnimStartTick() { return wakeAt; }
		public int getWakeDuration() { return 40; }
		public boolean isSlamming() { return slam; }
		public boolean isBursting() { return burst; }
		public boolean isBurstLeftFisted() { return true; }
		public int getBurstAnimStartTick() { return burstAt; }
		public boolean isHurling() { return hurl; }
		public int getHurlAnimStartTick() { return hurlAt; }
		public int getSlamAnimStartTick() { return 0; }
		public int getSlamWindupTicks() { return 20; }
		public int getBurstWindupTicks() { return 20; }
		public int getHurlWindupTicks() { return 20; }
		public int getSlamRecoveryTicks() { return 9; }
		public int getBurstRecoveryTicks() { return 9; }
		public int getHurlRecoveryTicks() { return 9; }
		public void setWakeAnimStartTick(int t) {}
		public void setSlamming(boolean b) {}
		public void setSlamAnimStartTick(int t) {}
		public void setBursting(boolean b) {}
		public void setBurstLeftFisted(boolean b) {}
		public void setBurstAnimStartTick(int t) {}
		public void setHurling(boolean b) {}
		public void setHurlAnimStartTick(int t) {}
	}

	static final EntityType<Golem> GOLEM = new EntityType<>(Golem::new, MobCategory.MONSTER, EntityDimensions.m_20395_(1, 3), false);
	static {
		DefaultAttributes.SUPPLIERS.put(GOLEM, Monster.m_33035_().m_22265_());
	}

	final HostDriver driver = HostDriver.startClient();
	final Golem golem = GOLEM.m_20615_(new ClientLevel());
	final ModelPart root = StoneColossusModel.createBodyLayer().m_171564_();
	final StoneColossusModel<Golem> model = new StoneColossusModel<>(root);

	float pose(float limbSwingAmount, float ageInTicks, String... path) {
		model.m_6973_(golem, 0, limbSwingAmount, ageInTicks, 0, 0);
		ModelPart p = root.m_171324_("colossus");
		for (String name : path) p = p.m_171324_(name);
		return p.f_104203_;
	}

	<M extends EntityModel<Golem>> Map<String, List<Vertex>> render(M model, Function<RenderLayerParent<Golem, M>, RenderLayer<Golem, M>> layer) {
		driver.renderers.put(GOLEM, new MobRenderer<>(driver.context, model, 1) {
			{ m_115326_(layer.apply(this)); }
			public ResourceLocation m_5478_(Golem golem) { return null; }
		});
		return driver.render(golem, 0).stream().collect(Collectors.groupingBy(v -> v.type().name()));
	}

	static float extent(List<Vertex> vertices, ToDoubleFunction<Vertex> axis) {
		DoubleSummaryStatistics s = vertices.stream().mapToDouble(axis).summaryStatistics();
		return (float) (s.getMax() - s.getMin());
	}

	@Test
	void colossusIsAStatueWhileDormantAndBlendsOutBySmoothstepWhileWaking() {
		golem.dormant = true;
		assertEquals(-0.12F, pose(1, 10, "body", "chest", "rightArm"));
		golem.wake();
		assertEquals(0.3F, pose(0, 10, "body", "chest", "head"), 1e-6F);
		golem.wakeAt = 0;
		assertEquals(0.3F * (1 - 0.15625F), pose(0, 10, "body", "chest", "head"), 1e-6F);
	}

	@Test
	void awakeColossusWalksWithTheRigRestAnglesAndClothSway() {
		assertEquals(1.4F, pose(1, 0, "rightLeg"), 1e-6F);
		assertEquals(0, pose(1, 0, "rightLeg", "lowerRightLeg"));
		assertEquals(0.63F, pose(1, 0, "leftLeg", "lowerLeftLeg"), 1e-6F);
		assertEquals(-0.23F, pose(1, 0, "body", "chest", "rightArm", "lowerRightArm"), 1e-6F);
		assertEquals(0.06F - 1.4F * 0.85F, pose(1, 0, "body", "lowerBody", "beltCloth1"), 1e-6F);
	}

	@Test
	void attackPosesGoByTheirStartTicksSlamFirst() {
		golem.slam = golem.hurl = golem.burst = true;
		assertEquals(-2.9F, pose(0, 15, "body", "chest", "rightArm"), 1e-6F);
		assertEquals(-1.15F, pose(0, 20, "body", "chest", "rightArm"), 1e-6F);
		assertEquals(17, root.m_171324_("colossus").f_104201_);
		golem.slam = false;
		assertEquals(-2.8F, pose(0, 15, "body", "chest", "rightArm"), 1e-6F);
		golem.hurlAt = -1;
		assertEquals(0.55F, pose(0, 14, "body", "chest", "leftArm"), 1e-6F);
		golem.burstAt = -1;
		assertEquals(0, pose(0, 14, "body", "chest", "leftArm"));
	}

	@Test
	void gemLayerDrawsNothingWhileDormantAndFullBrightGemsAwake() {
		golem.dormant = true;
		assertEquals(null, render(model, StoneColossusGemLayer::new).get("eyes"));
		golem.dormant = false;
		Map<String, List<Vertex>> drawn = render(model, StoneColossusGemLayer::new);
		assertEquals(drawn.get("entity_cutout_no_cull").size(), drawn.get("eyes").size());
	}

	@Test
	void gazerEyesAreFullBrightWhateverTheLight() {
		golem.m_7311_(100);
		Map<String, List<Vertex>> drawn = render(new GazerModel<>(GazerModel.createBodyLayer().m_171564_()), GazerEyeLayer::new);
		assertEquals(15 << 4 | 15 << 20, drawn.get("entity_cutout_no_cull").get(0).light());
		assertEquals(24, drawn.get("eyes").stream().filter(v -> v.light() == 15728640).count());
	}

	@Test
	void blackPuddingIsDrawnAtSizeScaleTimes1Point7BreathingInXzAndOutInY() {
		BlackPudding pudding = driver.spawn(new ClientLevel(), GMMEntities.BLACK_PUDDING.get(), 0, 1, 0);
		CompoundTag tag = new CompoundTag();
		tag.m_128350_("sizeScale", 2);
		pudding.m_7378_(tag);
		pudding.f_19797_ = 11;
		List<Vertex> drawn = driver.render(pudding, 0.5F);
		float pulse = 1 + 0.03F * Mth.m_14031_(11.5F * 0.14F);
		assertEquals(1.7F * 2 * pulse, extent(drawn, Vertex::x), 1e-4F);
		assertEquals(1.7F * 2 * 0.75F / pulse, extent(drawn, Vertex::y), 1e-4F);
	}
}

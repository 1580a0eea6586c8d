/*
 * Tests the stone colossus on a stone floor at y 0 over x −20..30, z ±20. colossus spawns one at y
 * 1 in any level. player places a player in the server level. awake skips dormancy and sets a
 * target. pin re-fixes a player every tick so distance and health stay constant across a loop. The
 * tests cover waking, damage rules, slam timing and falloff, stalking below a ledge, melee
 * cadence, saving dormancy, client animation start ticks, and the boulder throw goal.
 */
package mod.gottsch.forge.gmm.core.entity.monster;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import mod.gottsch.forge.gmm.core.entity.ai.goal.StalkGoal;
import mod.gottsch.forge.gmm.core.entity.ai.goal.TallMeleeAttackGoal;
import mod.gottsch.forge.gmm.core.entity.ai.goal.ThrowBoulderGoal;
import mod.gottsch.forge.gmm.core.setup.GMMEntities;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.loading.HostDriver;
import org.junit.jupiter.api.Test;

class StoneColossusTest {
	private final HostDriver driver = HostDriver.start();
	private final ServerLevel level = driver.newLevel();

	StoneColossusTest() {
		level.fill(-20, 0, -20, 30, 0, 20, Blocks.f_50069_.m_49966_());
	}

	private StoneColossus colossus(Level in, double x, double z) {
		return driver.spawn(in, GMMEntities.STONE_COLOSSUS.get(), x, 1, z);
	}

	private Player player(double x, double y, double z, GameType mode) {
		return driver.addPlayer(level, x, y, z, mode);
	}

	/** Holds a player in place at full health, as one standing its ground. */
	private static void pin(Player p, double x, double y) {
		p.m_6034_(x, y, 0.5);
		p.m_20334_(0, 0, 0);
		// Because health is reset each call, a hit in a tick shows as health below 20 only in that
		// tick.
		p.m_21153_(20);
	}

	/** An awake colossus at the origin, on the ground after two dormant ticks, with its target. */
	private StoneColossus awake(Player target) {
		StoneColossus c = colossus(level, 0.5, 0.5);
		driver.tick(level, 2);
		// Setting dormancy off directly skips the waking phase, so combat tests start at once.
		c.setDormant(false);
		c.m_6710_(target);
		return c;
	}

	@Test
	void dormantUntilASurvivalPlayerWithin8AfterTheGrace() {
		StoneColossus c = colossus(level, 0.5, 0.5);
		Player creative = player(0.9, 1, 0.5, GameType.CREATIVE);
		player(0.5, 1, 2.5, GameType.SPECTATOR);
		// Creative is 0.4 blocks off and spectator 2. Survival is 8.2 off, just past the 8 that
		// would wake it.
		Player p = player(8.7, 1, 0.5, GameType.SURVIVAL);
		driver.tick(level, 100);
		assertTrue(c.isDormant() && !c.isWaking() && !c.m_6094_());
		assertNull(c.m_5448_());
		assertEquals(0.5, c.m_20185_());
		assertEquals(0.9, creative.m_20185_());
		assertTrue(level.sounds.isEmpty());
		creative.m_146870_();
		// Moved to 7 blocks off, the survival player wakes it on the next tick.
		p.m_6034_(7.5, 1, 0.5);
		level.tick();
		assertTrue(!c.isDormant() && c.isWaking());
		driver.tick(level, 39);
		assertTrue(c.isWaking());
		// The wake lasts 40 ticks: still waking after 39, done on the 40th.
		level.tick();
		assertFalse(c.isWaking());
		c.m_146870_();
		StoneColossus late = colossus(level, 0.5, 0.5);
		// The player is still 7 off, but a fresh colossus stays dormant for 59 ticks and wakes
		// only on the 60th.
		driver.tick(level, 59);
		assertTrue(late.isDormant());
		level.tick();
		assertTrue(late.isWaking());
	}

	@Test
	void damageRules() {
		StoneColossus c = colossus(level, 0.5, 0.5);
		DamageSources ds = level.m_269111_();
		assertFalse(c.m_6469_(ds.m_269318_(), 5) || c.m_6469_(ds.m_269354_(), 5));
		assertFalse(c.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 100, 0)) || c.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 100, 0)));
		assertTrue(c.isDormant());
		Player p = player(3.5, 1, 0.5, GameType.SURVIVAL);
		p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42385_));
		assertTrue(c.m_6469_(ds.m_269299_(p, p), 10));
		assertTrue(c.isWaking());
		// 115 after 10 damage means it started at 125. The hit from a player wakes it.
		assertEquals(115, c.m_21223_());
		p.m_5706_(c);
		// The melee hit with that item costs 1.75.
		assertEquals(113.25F, c.m_21223_());
		p.m_21008_(InteractionHand.OFF_HAND, p.m_21205_());
		p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42383_));
		p.m_5706_(c);
		c.m_6469_(ds.m_269425_(), 4);
		// The attack with the swapped items and the 4 damage together take 5 more.
		assertEquals(108.25F, c.m_21223_());
	}

	@Test
	void slamStrikesOnceWithFalloffThenCoolsDown() {
		Player target = player(2.5, 1, 0.5, GameType.SURVIVAL);
		// Distances from the colossus at x 0.5: target 2, far 4.5, out 6.5, creative 2. The
		// bystander colossus is 3 away.
		Player far = player(0.5, 1, 5.0, GameType.SURVIVAL);
		Player out = player(7.0, 1, 0.5, GameType.SURVIVAL);
		Player creative = player(0.5, 1, -1.5, GameType.CREATIVE);
		StoneColossus c = awake(target), bystander = colossus(level, -2.5, 0.5);
		List<Integer> slams = new ArrayList<>();
		for (int t = 1; t <= 200; t++) {
			boolean was = c.isSlamming();
			level.tick();
			if (was != c.isSlamming()) slams.add(t);
			// No slam damage has landed at tick 24; it all lands at tick 25.
			if (t == 24) assertEquals(20, target.m_21223_());
			if (t == 25) {
				// At 2 blocks the target takes 8 × 2/3 ≈ 5.33; at 4.5 blocks it falls to 8 × 0.35
				// = 2.8.
				assertEquals(20 - 8 * 2 / 3F, target.m_21223_(), 1e-4);
				assertEquals(20 - 8 * 0.35F, far.m_21223_(), 1e-4);
				assertEquals(280, out.m_21223_() + creative.m_21223_() + bystander.m_21223_() + c.m_21223_());
				assertTrue(level.sounds.stream().anyMatch(s -> s.sound() == SoundEvents.f_12057_));
				assertEquals(1.2, target.m_20184_().f_82479_, 1e-6);
				assertTrue(target.m_20184_().f_82480_ > 0);
				assertEquals(1, target.m_21124_(MobEffects.f_19597_).m_19564_());
				assertEquals(12, level.particles.stream().filter(q -> q.options() instanceof BlockParticleOption b
						&& b.m_123642_() == Blocks.f_50069_.m_49966_()).count());
			}
			// From tick 26 the target is pinned in place so later slams still find it in range.
			if (t > 25) pin(target, 2.5, 1);
		}
		// The slam flag turns on at tick 1, off at 42 and on again at 182.
		assertEquals(List.of(1, 42, 182), slams);
	}

	@Test
	void stalksToTheNearestReachableSpotBelowALedgeAndYieldsInBodyReach() {
		Player p = player(8.5, 1, 0.5, GameType.SURVIVAL);
		StoneColossus c = awake(p);
		Goal stalk = c.f_21345_.allGoals().stream().filter(g -> g instanceof StalkGoal).findFirst().get();
		driver.tick(level, 5);
		// With the player reachable on the ground, stalking does not run.
		assertFalse(c.f_21345_.runningGoals().contains(stalk));
		// A column at x 8, y 1..4, lifts the pinned player to y 5 out of reach.
		level.fill(8, 1, 0, 8, 4, 0, Blocks.f_50069_.m_49966_());
		Set<BlockPos> spots = new HashSet<>();
		for (int t = 0; t < 150; t++) {
			pin(p, 8.5, 5);
			level.tick();
			if (((StalkGoal) stalk).getStalkPos() != null) spots.add(((StalkGoal) stalk).getStalkPos());
		}
		// Every recorded stalk spot over 150 ticks is the same block, next to the column.
		assertEquals(Set.of(new BlockPos(7, 5, 0)), spots);
		assertTrue(c.m_20185_() > 6.5);
		assertInstanceOf(TallMeleeAttackGoal.class, c.f_21345_.runningGoals().get(0));
	}

	@Test
	void meleeHitsAtMostEvery45Ticks() {
		Player p = player(3.0, 1, 0.5, GameType.SURVIVAL);
		StoneColossus c = awake(p);
		List<Integer> hits = new ArrayList<>();
		for (int t = 1; t <= 300; t++) {
			pin(p, c.m_20185_() + 2.5, 1);
			level.tick();
			// Health 9 in a tick means an 11-point hit landed in that tick.
			if (p.m_21223_() == 9) hits.add(t);
		}
		// Successive hits are 45 ticks apart until the last gap of 86, so no gap is under 45.
		assertEquals(List.of(42, 87, 132, 177, 263), hits);
	}

	@Test
	void dormancyIsSavedAndAnOldSaveStaysDormant() {
		StoneColossus a = colossus(level, 0.5, 0.5), fresh = colossus(level, 0.5, 0.5), old = colossus(level, 0.5, 0.5);
		CompoundTag dormant = a.m_20240_(new CompoundTag());
		a.wake();
		CompoundTag awoken = a.m_20240_(new CompoundTag());
		// fresh loads first the dormant save, then the awake one.
		fresh.m_20258_(dormant);
		assertTrue(fresh.isDormant());
		fresh.m_20258_(awoken);
		assertFalse(fresh.isDormant() || fresh.isWaking());
		old.m_20258_(new CompoundTag());
		// A tag with no dormancy data loads as dormant.
		assertTrue(old.isDormant());
	}

	private int[] animTicks(Level in, boolean on) {
		StoneColossus c = colossus(in, 0.5, 0.5);
		c.setWaking(true);
		c.setSlamming(true);
		c.setBursting(true);
		c.setHurling(true);
		// All four flags are set before three ticks. With on false they are cleared and one more
		// tick runs.
		driver.tick(in, 3);
		if (!on) {
			c.setWaking(false);
			c.setSlamming(false);
			c.setBursting(false);
			c.setHurling(false);
			in.tick();
		}
		return new int[] {c.getWakeAnimStartTick(), c.getSlamAnimStartTick(), c.getBurstAnimStartTick(), c.getHurlAnimStartTick()};
	}

	@Test
	void theClientRecordsWhenEachAnimationStarts() {
		assertArrayEquals(new int[] {1, 1, 1, 1}, animTicks(new ClientLevel(), true));
		assertArrayEquals(new int[] {-1, -1, -1, -1}, animTicks(new ClientLevel(), false));
		// On the client each start tick reads 1 and clearing resets it to −1; on the server none
		// is recorded.
		assertArrayEquals(new int[] {-1, -1, -1, -1}, animTicks(level, true));
	}

	@Test
	void throwBoulderGoalWindsUpLaunchesRecoversAndCoolsDown() {
		Player p = player(10.5, 1, 0.5, GameType.SURVIVAL);
		StoneColossus c = awake(p);
		List<Long> events = new ArrayList<>(); // hurling flag flips; launches as negative ticks
		// The goal goes in at priority 1 with a launcher that records its call as a negative tick.
		// The launcher also checks the launch point, 0.6 ahead in x and 3.3 × 0.9 up.
		c.f_21345_.m_25352_(1, new ThrowBoulderGoal(c, (mob, target, x, y, z) -> {
			events.add(-level.m_46467_());
			assertSame(p, target);
			assertEquals(mob.m_20185_() + 0.6, x, 1e-6);
			assertEquals(mob.m_20186_() + 3.3 * 0.9, y, 1e-4);
		}, 4, 16, 20));
		for (int t = 1; t <= 90; t++) {
			boolean was = c.isHurling();
			// The player is kept 10 blocks ahead on x each tick so the distance never changes.
			p.m_6034_(c.m_20185_() + 10, 1, 0.5);
			level.tick();
			if (was != c.isHurling()) events.add(level.m_46467_());
		}
		// Hurling turns on at 23, the launch fires at 52, hurling turns off at 65 and on again at
		// 85.
		assertEquals(List.of(23L, -52L, 65L, 85L), events);
	}
}

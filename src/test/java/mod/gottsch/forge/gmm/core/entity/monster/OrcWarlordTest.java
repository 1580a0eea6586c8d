/*
 * Tests the orc warlord on a stone floor at y 0 over ±20. config wraps JSON under
 * "gmm:orc_warlord", replacing every earlier key, and noConfig writes "{}" after each test.
 * warlord spawns at y 1, and angryParticles counts one particle kind that the rally tests use as
 * its visible sign. The tests cover rally buffs, summoning owned ember hounds, stepping away from
 * crowds, alerting allies, and what a spawned warlord carries.
 */
package mod.gottsch.forge.gmm.core.entity.monster;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.List;
import mod.gottsch.forge.gmm.core.entity.ai.goal.WeightedChanceSummonGoal;
import mod.gottsch.forge.gmm.core.setup.GMMEntities;
import mod.gottsch.forge.gmm.core.tag.GMMTags;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.loading.HostDriver;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class OrcWarlordTest {
	private final HostDriver driver = HostDriver.start();
	private final ServerLevel level = driver.newLevel();

	OrcWarlordTest() {
		level.fill(-20, 0, -20, 20, 0, 20, Blocks.f_50069_.m_49966_());
	}

	private void config(String json) throws IOException {
		MobConfigFile.write("{\"gmm:orc_warlord\": " + json + "}");
	}

	@AfterEach
	void noConfig() throws IOException {
		MobConfigFile.write("{}");
	}

	private OrcWarlord warlord(double x, double z) {
		return driver.spawn(level, GMMEntities.ORC_WARLORD.get(), x, 1, z);
	}

	private long angryParticles() {
		return level.particles.stream().filter(p -> p.options() == ParticleTypes.f_123792_).count();
	}

	@Test
	void itRalliesAlliesInRangeEveryInterval() throws IOException {
		config("{\"rallyInterval\": 20, \"rallyDuration\": 50}");
		OrcWarlord warlord = warlord(0.5, 0.5);
		OrcWarlord near = warlord(3.5, 0.5);
		OrcWarlord far = warlord(18.5, 0.5);
		// With rallyInterval 20 nothing is given by tick 19, and the rally lands on tick 20.
		driver.tick(level, 19);
		assertFalse(near.m_21023_(MobEffects.f_19600_));
		driver.tick(level, 1);
		// At least 49 of the 50 rallyDuration ticks remain, allowing for one tick having passed.
		assertTrue(near.m_21124_(MobEffects.f_19600_).m_19557_() >= 49);
		assertTrue(near.m_21023_(MobEffects.f_19596_));
		assertTrue(warlord.m_21023_(MobEffects.f_19600_), "rallied by its neighbour, not by itself");
		// At 18 blocks away, the far warlord is out of range.
		assertFalse(far.m_21023_(MobEffects.f_19596_));
		assertTrue(angryParticles() > 0);
	}

	@Test
	void aloneOrSwitchedOffItGivesNoBuffsNorParticles() throws IOException {
		config("{\"rallyInterval\": 20}");
		warlord(0.5, 0.5);
		driver.tick(level, 40);
		// A lone warlord has no ally to rally, so there are no particles.
		assertEquals(0, angryParticles());
		config("{\"rallyInterval\": 20, \"rally\": false}");
		OrcWarlord other = warlord(3.5, 0.5);
		driver.tick(level, 40);
		// A second warlord spawned with rally off gets no buff and produces no particles.
		assertFalse(other.m_21023_(MobEffects.f_19600_));
		assertEquals(0, angryParticles());
	}

	@Test
	void withATargetItSummonsHoundsThatFightForItAfterEachCooldown() throws IOException {
		config("{\"summonCooldownTime\": 30, \"minSummonSpawns\": 2, \"maxSummonSpawns\": 2, \"avoidCrowd\": false}");
		// The stone wall at x 3, y 1..4, stands between the warlord and the player at x 5.5.
		level.fill(3, 1, -20, 3, 4, 20, Blocks.f_50069_.m_49966_());
		Player player = driver.addPlayer(level, 5.5, 1, 0.5, GameType.SURVIVAL);
		OrcWarlord warlord = warlord(0.5, 0.5);
		warlord.m_6710_(player);
		driver.tick(level, 1);
		List<EmberHound> hounds = level.m_6443_(EmberHound.class, warlord.m_20191_().m_82400_(4.0D), h -> true);
		// With min and max both 2, the first summon on the first tick brings exactly two.
		assertEquals(2, hounds.size());
		for (EmberHound hound : hounds) {
			assertSame(warlord, hound.getOwner());
			assertSame(player, hound.m_5448_());
		}
		driver.tick(level, 30);
		assertEquals(2, level.m_6443_(EmberHound.class, warlord.m_20191_().m_82400_(8.0D), h -> true).size());
		driver.tick(level, 1);
		// The cooldown of 30 holds the count at 2 through 30 ticks, and the next tick brings two
		// more.
		assertEquals(4, level.m_6443_(EmberHound.class, warlord.m_20191_().m_82400_(8.0D), h -> true).size());
		// The rewrite drops the earlier keys, so this warlord uses default settings except for
		// summonChance 0.
		config("{\"summonChance\": 0}");
		OrcWarlord unlucky = warlord(-10.5, 0.5);
		unlucky.m_6710_(player);
		driver.tick(level, 2);
		assertEquals(0, level.m_6443_(EmberHound.class, unlucky.m_20191_().m_82400_(4.0D), h -> true).size());
	}

	@Test
	void withoutSummonMobsOrWithSummonOffThereIsNoSummonGoal() throws IOException {
		var summonMobs = OrcWarlord.summonMobs;
		try {
			// The static list is cleared only for this spawn and restored in finally, so later
			// tests still summon.
			OrcWarlord.summonMobs = null;
			assertFalse(warlord(0.5, 0.5).f_21345_.allGoals().stream().anyMatch(g -> g instanceof WeightedChanceSummonGoal));
		} finally {
			OrcWarlord.summonMobs = summonMobs;
		}
		config("{\"summon\": false}");
		// Goals are fixed when the warlord spawns, so the config must be written before this
		// spawn.
		assertFalse(warlord(0.5, 0.5).f_21345_.allGoals().stream().anyMatch(g -> g instanceof WeightedChanceSummonGoal));
	}

	@Test
	void itMovesAwayFromACrowdNearItsTarget() throws IOException {
		config("{\"summon\": false}");
		Player player = driver.addPlayer(level, 8.5, 1, 0.5, GameType.SURVIVAL);
		OrcWarlord warlord = warlord(0.5, 0.5);
		OrcWarlord a = warlord(1.5, 2.5);
		OrcWarlord b = warlord(1.5, -1.5);
		// Both allies stand between x 0.5 and the player at 8.5, and all three share the same
		// target.
		for (OrcWarlord w : new OrcWarlord[] {warlord, a, b}) w.m_6710_(player);
		double before = warlord.m_20185_();
		driver.tick(level, 1);
		assertTrue(warlord.m_20185_() < before, "it steps back from the allies between it and the player");
	}

	@Test
	void hurtByAPlayerItAlertsAlliesWithoutATarget() {
		level.fill(3, 1, -20, 3, 4, 20, Blocks.f_50069_.m_49966_());
		Player player = driver.addPlayer(level, 5.5, 1, 0.5, GameType.SURVIVAL);
		OrcWarlord warlord = warlord(0.5, 0.5);
		OrcWarlord ally = warlord(0.5, 4.5);
		driver.tick(level, 1);
		// The wall keeps the warlord and player apart while the hit marks the player as attacker.
		warlord.m_6469_(warlord.m_269291_().m_269075_(player), 1.0F);
		driver.tick(level, 1);
		assertSame(player, warlord.m_5448_());
		assertSame(player, ally.m_5448_());
	}

	@Test
	void pickingAPlayerItAlertsAlliesWithoutATarget() {
		OrcWarlord warlord = warlord(0.5, 0.5);
		// The ally stands 13 blocks away on the far side, yet it still gets the target.
		OrcWarlord ally = warlord(-12.5, 0.5);
		Player player = driver.addPlayer(level, 6.5, 1, 0.5, GameType.SURVIVAL);
		assertNull(ally.m_5448_());
		// Ticks until the warlord picks a target, capped at 100.
		for (int i = 0; i < 100 && warlord.m_5448_() == null; i++) driver.tick(level, 1);
		assertSame(player, warlord.m_5448_());
		assertSame(player, ally.m_5448_());
	}

	@Test
	void spawnedItHoldsATagWeaponWithDataFifteenAndHigherEyes() {
		OrcWarlord warlord = warlord(0.5, 0.5);
		assertTrue(warlord.m_21205_().m_204117_(GMMTags.Items.ORC_WARLORD_WEAPONS));
		// The main-hand slot's entry in f_21347_ must be 0.15.
		assertEquals(0.15F, warlord.f_21347_[EquipmentSlot.MAINHAND.m_20749_()]);
		assertEquals(15, warlord.getData());
		var dims = warlord.m_6972_(Pose.STANDING);
		// Eye height must equal the standing dimensions' f_20378_ × 0.85 × 1.2.
		assertEquals(dims.f_20378_ * 0.85F * 1.2F, warlord.m_20192_(), 1.0E-5F);
	}
}

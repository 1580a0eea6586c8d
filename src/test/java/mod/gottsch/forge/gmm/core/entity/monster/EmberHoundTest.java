/*
 * Tests the ember hound against a host-driven server level with a stone layer at y 0 over x
 * −9..20, z −9..9. config wraps a JSON fragment under the "gmm:ember_hound" key and reloads the
 * mob config. reset runs after every test and writes an empty entry, so each test starts from
 * defaults. The helpers spawn hounds and players at y 1, place single blocks, read speed, and
 * count the particles and sounds the level records. splash and fireAfterMelee chain spawning,
 * ticking and cleanup into reusable steps.
 */
package mod.gottsch.forge.gmm.core.entity.monster;

import static org.junit.jupiter.api.Assertions.*;

import mod.gottsch.forge.gmm.core.setup.GMMEntities;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.loading.HostDriver;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class EmberHoundTest {
	/**
	 * JUnit builds a new instance for each test method, so every test gets its own driver, level
	 * and floor.
	 */
	final HostDriver d = HostDriver.start();
	final ServerLevel level = d.newLevel();
	{ level.fill(-9, 0, -9, 20, 0, 9, Blocks.f_50069_.m_49966_()); }

	/**
	 * The argument must be the inside of a JSON object. For example "\"stoked\":false" is written
	 * as {"gmm:ember_hound":{"stoked":false}}, and "" gives an empty hound entry.
	 */
	static void config(String json) throws Exception {
		MobConfigFile.write("{\"gmm:ember_hound\":{" + json + "}}");
	}

	@AfterEach
	void reset() throws Exception { config(""); }

	EmberHound hound(Level l, double x, double z) { return d.spawn(l, GMMEntities.EMBER_HOUND.get(), x, 1, z); }
	Player player(double x, double z) { return d.addPlayer(level, x, 1, z, GameType.SURVIVAL); }
	void put(Block b, int x, int z) { level.fill(x, 1, z, x, 1, z, b.m_49966_()); }
	static double speed(EmberHound h) { return h.m_21133_(Attributes.f_22279_); }
	static long count(Level l, ParticleOptions o) { return l.particles.stream().filter(p -> p.options() == o).count(); }
	long count(SoundEvent s) { return level.sounds.stream().filter(p -> p.sound() == s).count(); }

	/**
	 * The potion starts at y 3 straight above the hound and moves down at one block per tick. The
	 * two ticks let it land and splash before the caller checks anything.
	 */
	void splash(EmberHound h) {
		ThrownPotion potion = new ThrownPotion(level, null);
		potion.m_37446_(PotionUtils.m_43549_(new ItemStack(Items.f_42736_), Potions.f_43599_));
		potion.m_6034_(h.m_20185_(), 3, h.m_20189_());
		potion.m_20334_(0, -1, 0);
		level.m_7967_(potion);
		d.tick(level, 2);
	}

	/**
	 * Ticks until the player drops below its starting health of 20, or 300 ticks pass, then
	 * asserts that a hit landed. Both entities are removed so the next call starts clean. The
	 * return value is the player's m_20094_, which the test reads as remaining fire.
	 */
	int fireAfterMelee(boolean doused) {
		EmberHound h = hound(level, 0.5, 0.5);
		if (doused) splash(h);
		Player p = player(1.5, 0.5);
		for (int i = 0; i < 300 && p.m_21223_() == 20; i++) level.tick();
		assertTrue(p.m_21223_() < 20);
		p.m_146870_();
		h.m_146870_();
		return p.m_20094_();
	}

	@Test
	void aLitHoundsMeleeHitSetsItsTargetOnFire() throws Exception {
		// the seconds × 20, less the tick the target has burnt since
		assertEquals(79, fireAfterMelee(false));
		// A doused hound's hit must leave no fire.
		assertTrue(fireAfterMelee(true) <= 0);
		config("\"meleeFireSeconds\":2");
		// 2 seconds × 20 = 40, less the one tick already burnt, gives 39.
		assertEquals(39, fireAfterMelee(false));
		config("\"igniteOnHit\":false");
		assertTrue(fireAfterMelee(false) <= 0);
	}

	@Test
	void itLeapsFromTheGroundAtATargetThreeBlocksOff() {
		EmberHound h = hound(level, 0.5, 0.5);
		h.m_6710_(player(3.5, 0.5));
		d.tick(level, 2);
		// Resetting the hound to its spawn point each grounded tick stops it from walking over.
		// The loop therefore ends only when it leaves the ground, within 200 ticks.
		for (int i = 0; i < 200 && h.m_20096_(); i++) {
			h.m_6034_(0.5, 1, 0.5);
			level.tick();
		}
		// Above 1.3 means it rose off the floor at y 1. Past x 0.85 means it moved toward the
		// player at x 3.5.
		assertTrue(h.m_20186_() > 1.3 && h.m_20185_() > 0.85);
	}

	@Test
	void fireFormBurnsAMeleeAttackerWithinThreeBlocks() throws Exception {
		EmberHound h = hound(level, 0.5, 0.5);
		// The creative player at x 3.5 is exactly three blocks from the hound at x 0.5.
		Player p = d.addPlayer(level, 3.5, 1, 0.5, GameType.CREATIVE);
		p.m_5706_(h);
		// The default gives 60, and fireFormSeconds 5 gives 100, so the value is seconds × 20.
		assertEquals(60, p.m_20094_());
		config("\"fireFormSeconds\":5");
		p.m_5706_(h);
		assertEquals(100, p.m_20094_());
		p.m_20095_();
		config("\"fireForm\":false");
		p.m_5706_(h);
		assertEquals(0, p.m_20094_());
		config("");
		// From here on, each case expects 0. The cases are: fireForm back on but the damage dealt
		// through m_6469_ rather than an attack, the attack attribute at 0, the player at x 3.6
		// (3.1 blocks off), and a doused hound.
		h.m_6469_(level.m_269111_().m_269299_(p, p), 1);
		assertEquals(0, p.m_20094_());
		p.m_21051_(Attributes.f_22281_).m_22100_(0);
		p.m_5706_(h);
		assertEquals(0, p.m_20094_());
		p.m_21051_(Attributes.f_22281_).m_22100_(1);
		p.m_6034_(3.6, 1, 0.5);
		p.m_5706_(h);
		assertEquals(0, p.m_20094_());
		splash(h);
		p.m_6034_(1.5, 1, 0.5);
		p.m_5706_(h);
		assertEquals(0, p.m_20094_());
		assertEquals(13, h.m_21223_());
	}

	@Test
	void fireOrLavaDriesItAtOnceAndHealsItBelowFullHealth() throws Exception {
		// The loop runs once for each of the two blocks. A doused hound at health 10 is placed on
		// the block and must dry within 18 ticks, ending at 11.
		for (Block b : new Block[] {Blocks.f_50083_, Blocks.f_49991_}) {
			EmberHound h = hound(level, 0.5, 0.5);
			splash(h);
			h.m_21153_(10);
			put(b, 0, 0);
			d.tick(level, 18);
			assertFalse(h.isDoused());
			assertEquals(11, h.m_21223_());
			h.m_146870_();
		}
		// One particle burst and one sound per drying, so two of each.
		assertEquals(2, count(level, ParticleTypes.f_123744_));
		assertEquals(2, count(SoundEvents.f_11874_));
		config("\"stokeHeal\":3,\"stokeInterval\":10");
		EmberHound h = hound(level, 0.5, 0.5);
		h.m_21153_(10);
		d.tick(level, 20);
		// stokeHeal 3 every 10 ticks over 20 ticks: 10 + 3 + 3 = 16.
		assertEquals(16, h.m_21223_());
		h.m_21153_(20);
		d.tick(level, 20);
		// Four counts the two drying bursts plus two more from the stoke ticks that follow.
		assertEquals(4, count(level, ParticleTypes.f_123744_));
		level.setRaining(true);
		d.tick(level, 1);
		assertFalse(h.isDoused());
		// While stoked, rain neither douses it nor lowers its speed from the base of 0.3.
		assertEquals(0.3, speed(h), 1e-9);
		config("\"stoked\":false");
		d.tick(level, 1);
		assertTrue(h.isDoused());
	}

	@Test
	void wetOrSplashedItIsDousedAndSlowedUntilItDries() throws Exception {
		// The water block sits at the hound's spawn spot, so the hound starts wet.
		put(Blocks.f_49990_, 0, 0);
		EmberHound h = hound(level, 0.5, 0.5);
		d.tick(level, 50);
		assertTrue(h.isDoused());
		// Base speed 0.3 minus a 30% slow: 0.3 × 0.7 = 0.21.
		assertEquals(0.21, speed(h), 1e-9);
		assertEquals(1, count(SoundEvents.f_11937_));
		assertEquals(1, count(level, ParticleTypes.f_123755_));
		h.m_6034_(3.5, 1, 0.5);
		// Out of water it stays doused for 99 more ticks and dries on the 100th. A splash later
		// keeps it doused for 199 ticks and dries it on the 200th.
		d.tick(level, 99);
		assertTrue(h.isDoused());
		d.tick(level, 1);
		assertFalse(h.isDoused());
		assertEquals(0.3, speed(h), 1e-9);
		splash(h);
		d.tick(level, 199);
		assertTrue(h.isDoused());
		d.tick(level, 1);
		assertFalse(h.isDoused());
		config("\"wetDousedTicks\":10,\"splashDousedTicks\":20");
		splash(h);
		d.tick(level, 20);
		// With splashDousedTicks 20, the splash has worn off within the 20 ticks.
		assertFalse(h.isDoused());
		level.setRaining(true);
		d.tick(level, 1);
		level.setRaining(false);
		d.tick(level, 10);
		// One rainy tick douses for wetDousedTicks 10, so it is dry again after 10 dry ticks.
		assertFalse(h.isDoused());
		config("\"doused\":false");
		level.setRaining(true);
		d.tick(level, 1);
		// With dousing switched off, rain leaves it dry.
		assertFalse(h.isDoused());
	}

	@Test
	void smallWaterDamageWhileWetIsRefusedUnlessHurtByWater() throws Exception {
		put(Blocks.f_49990_, 0, 0);
		EmberHound wet = hound(level, 0.5, 0.5), dry = hound(level, 3.5, 0.5);
		d.tick(level, 20);
		// After 20 ticks standing in water the wet hound still has its full 20.
		assertEquals(20, wet.m_21223_());
		assertTrue(wet.m_6469_(level.m_269111_().m_269063_(), 2));
		assertTrue(dry.m_6469_(level.m_269111_().m_269063_(), 1));
		config("\"hurtByWater\":true");
		d.tick(level, 5);
		assertEquals(13, wet.m_21223_());
	}

	@Test
	void savedWhileDousedItLoadsDousedAndSlowedAndTheSlowNeverStacks() throws Exception {
		config("\"dousedSlow\":0.5");
		EmberHound h = hound(level, 0.5, 0.5), copy = hound(level, 3.5, 0.5);
		splash(h);
		// Loading the same tag twice before a splash checks that the slow is applied only once.
		// The result is 0.3 × (1 − 0.5) = 0.15, not 0.075.
		CompoundTag tag = h.m_20240_(new CompoundTag());
		copy.m_20258_(tag);
		copy.m_20258_(tag);
		splash(copy);
		assertTrue(copy.isDoused());
		assertEquals(0.15, speed(copy), 1e-9);
	}

	@Test
	void aSummonedHoundTakesItsOwnersTargetAndNeverTargetsItsOwner() {
		Player a = player(0.5, 0.5), b = player(10.5, 0.5);
		// The boss stands near player b, and the minion belongs to the boss. The pet belongs to
		// player a and stands nearest to a.
		EmberHound boss = hound(level, 9.5, 3.5), minion = hound(level, 1.5, 3.5), pet = hound(level, 1.5, -2.5);
		minion.setOwner(boss);
		pet.setOwner(a);
		// Ticks until the boss and the pet each hold a target, capped at 300.
		for (int i = 0; i < 300 && (boss.m_5448_() == null || pet.m_5448_() == null); i++) level.tick();
		assertSame(b, minion.m_5448_());
		// The pet goes for b even though its owner a is closer.
		assertSame(b, pet.m_5448_());
		boss.m_6710_(a);
		// A single tick after the boss switches to a, the minion follows.
		level.tick();
		assertSame(a, minion.m_5448_());
	}

	@Test
	void onAClientLevelALitHoundFlamesAndSmokesADousedOneSmokesNowAndThen() {
		ClientLevel client = new ClientLevel();
		// The doused hound lives on the server level; only its saved state is later loaded into
		// the client hound.
		EmberHound lit = hound(client, 0.5, 0.5), doused = hound(level, 0.5, 0.5);
		d.tick(client, 12);
		// 36 over 12 ticks is three of the first kind per tick. The second kind appears 3 times in
		// that span.
		assertEquals(36, count(client, ParticleTypes.f_123744_));
		assertEquals(3, count(client, ParticleTypes.f_123762_));
		splash(doused);
		// Copying the doused hound's saved tag makes the client hound doused. Clearing the list
		// then isolates the counts from that state.
		lit.m_20258_(doused.m_20240_(new CompoundTag()));
		client.particles.clear();
		d.tick(client, 30);
		assertEquals(0, count(client, ParticleTypes.f_123744_));
		long smoke = count(client, ParticleTypes.f_123762_);
		// Once doused, the first kind stops. The second appears at least once but fewer than 30
		// times in 30 ticks, so not every tick.
		assertTrue(smoke > 0 && smoke < 30, "smoke " + smoke);
	}
}

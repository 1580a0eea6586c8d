/*
 * Tests leeches in a pool: stone at y −1 over ±9, one layer of water at y 0 over ±4, and a
 * survival player at the centre. Positions at x 7.5 or −7.5 are on the bank. latch spawns a leech
 * on the player, aims it and ticks once, and most tests build on that. attached counts through the
 * static Leech.attachedTo. config writes whole JSON documents, and defaults resets to "{}" after
 * every test.
 */
package mod.gottsch.forge.gmm.core.entity.monster;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.List;
import java.util.stream.IntStream;
import mod.gottsch.forge.gmm.core.effect.GMMMobEffects;
import mod.gottsch.forge.gmm.core.particle.GMMParticles;
import mod.gottsch.forge.gmm.core.setup.GMMEntities;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.loading.HostDriver;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Leeches and their events, in a one-deep pool (x and z -4..4) with a survival player in its middle. */
class LeechTest {
	private final HostDriver driver = HostDriver.start();
	private final ServerLevel level = driver.newLevel();
	private final Player player;
	/**
	 * Both kinds share the Leech class, so config and caps differ by entity type, not by class.
	 */
	private final EntityType<Leech> small = GMMEntities.LEECH.get(), giant = GMMEntities.GIANT_LEECH.get();

	LeechTest() {
		level.fill(-9, -1, -9, 9, -1, 9, Blocks.f_50069_.m_49966_());
		level.fill(-4, 0, -4, 4, 0, 4, Blocks.f_49990_.m_49966_());
		// The player is created last, after the water, standing at y 0 inside the pool.
		player = driver.addPlayer(level, 0.5, 0, 0.5, GameType.SURVIVAL);
	}

	private static void config(String json) throws IOException {
		// Unlike the ember hound helper, the caller passes the full document, including its
		// per-mob keys.
		MobConfigFile.write(json);
	}

	@AfterEach
	void defaults() throws IOException {
		config("{}");
	}

	/** A leech of the type that touches the player in the water and goes for it. */
	private Leech latch(EntityType<Leech> type) {
		Leech leech = driver.spawn(level, type, 0.5, 0, 0.5);
		leech.m_6710_(player);
		// The single tick lets the leech reach the player and attach before the caller checks.
		level.tick();
		return leech;
	}

	private int attached() {
		return Leech.attachedTo(player).size();
	}

	@Test
	void aLeechTargetsOnlyASurvivalPlayerInWaterAndNeverWhileSated() {
		player.m_6034_(7.5, 0, 0.5);
		// The sated leech gets satedTicks 1000 by saving, editing the tag and loading it back.
		Leech hungry = driver.spawn(level, small, 2.5, 0, 2.5), sated = driver.spawn(level, small, -2.5, 0, -2.5);
		CompoundTag tag = sated.m_20240_(new CompoundTag());
		tag.m_128405_("satedTicks", 1000);
		sated.m_20258_(tag);
		// Three 150-tick phases: on the bank, in creative in the water, then in survival in the
		// water. Only the last may lead to attaching.
		driver.tick(level, 150);
		assertNull(hungry.m_5448_(), "the player is on the bank");
		player.m_6034_(0.5, 0, 0.5);
		player.m_143403_(GameType.CREATIVE);
		driver.tick(level, 150);
		assertNull(hungry.m_5448_(), "the player is in creative");
		player.m_143403_(GameType.SURVIVAL);
		driver.tick(level, 150);
		assertTrue(hungry.isAttachedTo(player));
		assertNull(sated.m_5448_());
	}

	@Test
	void leechesTakeTheLowestFreeSocketOfTheirKindUpToTheCap() throws IOException {
		List<Leech> leeches = IntStream.range(0, 6).mapToObj(i -> latch(small)).toList();
		// The first five small leeches take sockets 0..4. The sixth reports 0 but, as the next
		// line shows, is not attached, so small leeches stop at five.
		assertEquals(List.of(0, 1, 2, 3, 4, 0), leeches.stream().map(Leech::getSocket).toList());
		assertFalse(leeches.get(5).isAttached());
		Leech first = latch(giant), second = latch(giant);
		// Giants number their sockets separately, starting at 0, and by default take only one.
		assertEquals(0, first.getSocket());
		assertFalse(second.isAttached());
		// Freeing socket 1 and raising the giant cap to 2, then ticking once, lets the waiting
		// sixth small leech take the lowest free socket, 1. The second giant then attaches.
		leeches.get(1).detach(Leech.DetachReason.PULLED);
		config("{\"gmm:giant_leech\": {\"maxAttached\": 2}}");
		level.tick();
		assertEquals(1, leeches.get(5).getSocket());
		assertTrue(second.isAttached());
		// Despite seven attachments, the player holds exactly one message.
		assertEquals(List.of("A leech has latched onto you! Sneak and right-click with fire or a bare hand to get it off."), player.messages);
		assertTrue(level.sounds.stream().anyMatch(s -> s.sound() == SoundEvents.f_12470_));
		assertTrue(level.particles.stream().anyMatch(p -> p.options() == GMMParticles.BLOOD_DRIP.get()));
	}

	@Test
	void leggingsOfEnoughDefenceBounceALeechOnTheRollButNotAGiant() throws IOException {
		// A bounce chance of 1 makes every roll succeed, so only the armour threshold decides.
		config("{\"gmm:leech\": {\"armorBounceChance\": 1}}");
		player.m_8061_(EquipmentSlot.LEGS, new ItemStack(Items.f_42462_));
		assertTrue(latch(small).isAttached(), "leather is below the threshold");
		player.m_8061_(EquipmentSlot.LEGS, new ItemStack(Items.f_42470_));
		assertFalse(latch(small).isAttached());
		assertTrue(latch(giant).isAttached());
		// Swapping the settings flips the outcome for both kinds.
		config("{\"gmm:leech\": {\"armorBounceChance\": 0}, \"gmm:giant_leech\": {\"ignoresArmor\": false, \"maxAttached\": 2, \"armorBounceChance\": 1}}");
		assertTrue(latch(small).isAttached());
		assertFalse(latch(giant).isAttached());
	}

	@Test
	void anAttachedLeechRidesItsSocketFeedsInStagesAndDropsOffSated() throws IOException {
		config("{\"gmm:giant_leech\": {\"feedTicks\": 90, \"drainInterval\": 10, \"drainAmount\": 0.5, \"satedTicks\": 50}}");
		// The giant was latched one tick after the small leech; from then on every tick below
		// counts toward its feedTicks of 90.
		Leech leech = latch(small), big = latch(giant);
		Vec3 before = leech.m_20182_();
		player.m_6034_(1.5, 0, 0.5);
		player.f_20883_ = 90.0F;
		level.tick();
		// The small leech has moved with the player and sits exactly on its socket position.
		assertTrue(leech.m_20182_().m_82557_(leech.socketPosition(player, 1.0F)) < 1.0E-9 && leech.m_20182_().m_82557_(before) > 0.5);
		driver.tick(level, 30);
		assertEquals(1, player.m_21124_(GMMMobEffects.LEECHED.get()).m_19564_());
		assertTrue(player.m_21023_(MobEffects.f_19597_));
		assertEquals(1, big.getFeedStage());
		driver.tick(level, 32);
		// Ticks since the giant latched: 1 + 1 + 30 = 32 at stage 1, and 32 more reaches stage 2.
		assertEquals(2, big.getFeedStage());
		assertEquals(17.0F, player.m_21223_());
		driver.tick(level, 26);
		// 1 + 1 + 30 + 32 + 26 = 90 ticks, its feedTicks, so it has dropped off. Its satedTicks
		// still read the full 50.
		assertFalse(big.isAttached());
		assertEquals(50, big.m_20240_(new CompoundTag()).m_128451_("satedTicks"));
		// The small leech runs on default settings and is still at stage 0.
		assertEquals(0, leech.getFeedStage());
		player.m_20124_(Pose.SWIMMING);
		level.tick();
		double middle = leech.m_20227_(0.5);
		assertTrue(middle > player.m_20186_() && middle < player.m_20186_() + player.m_20206_(), "on a swimmer turning flat it stays on the body");
	}

	@Test
	void anAttachedLeechHoldsOnUntilItsVictimIsLostOrBurns() {
		Leech leech = latch(small);
		player.m_6034_(7.5, 0, 0.5);
		// 400 ticks on the bank would detach a leech that let go away from water; it stays
		// attached.
		driver.tick(level, 400);
		assertEquals(300, leech.m_20146_(), "it keeps full air on land");
		assertTrue(leech.m_8023_());
		assertFalse(leech.m_6469_(level.m_269111_().m_269075_(player), 4.0F), "its host can't hurt it");
		CompoundTag saved = leech.m_20240_(new CompoundTag());
		leech.m_146870_();
		Leech loaded = small.m_20615_(level);
		// A new entity loads the saved tag, so the link to the victim has to be rebuilt from saved
		// data on the next tick.
		loaded.m_20258_(saved);
		level.m_7967_(loaded);
		level.tick();
		assertEquals(player, loaded.getVictim());
		assertEquals(0.0D, loaded.m_20182_().m_82557_(loaded.socketPosition(player, 1.0F)), 1.0E-9);
		player.m_143403_(GameType.SPECTATOR);
		level.tick();
		// Switching the victim to spectator detaches it within one tick.
		assertFalse(loaded.isAttached());
		player.m_143403_(GameType.SURVIVAL);
		player.m_6034_(0.5, 0, 0.5);
		Leech burnt = latch(small);
		player.m_6034_(7.5, 0, 0.5);
		player.m_20254_(5);
		level.tick();
		assertFalse(burnt.m_6084_());
		player.m_6034_(0.5, 0, 0.5);
		Leech lost = latch(small);
		player.m_146870_();
		// The victim is removed, yet the leech holds on through 40 ticks and lets go on the 41st.
		driver.tick(level, 40);
		assertTrue(lost.isAttached());
		level.tick();
		assertFalse(lost.isAttached());
	}

	@Test
	void leechedStopsHealingFireBurnsEveryLeechOffAndTheHostCannotAttackOne() {
		Leech a = latch(small), b = latch(small), c = latch(giant);
		player.m_21153_(10.0F);
		player.m_5634_(4.0F);
		// The heal of 4 is blocked while leeched, so health stays at 10.
		assertEquals(10.0F, player.m_21223_());
		player.m_5706_(a);
		assertFalse(player.f_20911_, "the attack is cancelled");
		player.m_6469_(level.m_269111_().m_269425_(), 1.0F);
		// The first damage source leaves all three leeches on; the second kills every one.
		assertEquals(3, attached());
		player.m_6469_(level.m_269111_().m_269387_(), 1.0F);
		assertTrue(!a.m_6084_() && !b.m_6084_() && !c.m_6084_());
		player.m_21195_(GMMMobEffects.LEECHED.get());
		player.m_5634_(4.0F);
		// 10 − 1 − 1 + 4 = 12: both 1-point hits landed, and healing works again once the effect
		// is removed.
		assertEquals(12.0F, player.m_21223_());
	}

	@Test
	void sneakingWithABurnerBurnsOneOffMainHandFirstAndUsesItUp() {
		IntStream.range(0, 4).forEach(i -> latch(small));
		driver.tick(level, 20);
		ItemStack flint = new ItemStack(Items.f_42409_), charges = new ItemStack(Items.f_42613_, 2), torch = new ItemStack(Items.f_42000_);
		player.m_21008_(InteractionHand.OFF_HAND, flint);
		// Without sneaking the burner is ignored.
		assertEquals(InteractionResult.PASS, driver.rightClick(player, true), "not sneaking");
		player.m_20260_(true);
		assertEquals(InteractionResult.CONSUME, driver.rightClick(player, true));
		assertEquals(InteractionResult.CONSUME, driver.rightClick(player, true));
		assertEquals(1, flint.m_41773_());
		// Two clicks in a row both consume, but only one leech comes off and the flint wears once.
		// The later removals are each spaced 20 ticks apart.
		assertEquals(3, attached());
		assertEquals(20.0F, player.m_21223_(), "burnt, not ripped");
		player.m_21008_(InteractionHand.MAIN_HAND, charges);
		driver.tick(level, 20);
		driver.rightClick(player, false);
		player.m_21008_(InteractionHand.MAIN_HAND, torch);
		driver.tick(level, 20);
		driver.rightClick(player, false);
		// The last removal uses charges again with this ability flag set; the charge count
		// afterwards stays at 1.
		player.m_150110_().f_35937_ = true;
		player.m_21008_(InteractionHand.MAIN_HAND, charges);
		driver.tick(level, 20);
		driver.rightClick(player, false);
		// Four removals, one each from flint, charges, torch and charges, clear all four leeches.
		// The main-hand item was used ahead of the flint still in the off hand.
		assertEquals(0, attached());
		assertEquals(List.of(1, 1, 1), List.of(flint.m_41773_(), charges.m_41613_(), torch.m_41613_()));
	}

	@Test
	void aBareMainHandOnABlockRipsOneOffAndHurts() throws IOException {
		config("{\"gmm:giant_leech\": {\"ripDamage\": 3}}");
		Leech leech = latch(small), big = latch(giant);
		player.m_20260_(true);
		driver.tick(level, 20);
		assertEquals(InteractionResult.PASS, driver.rightClick(player, false), "a bare hand in the air");
		driver.rightClick(player, true);
		// The giant is ripped first, costing its ripDamage: 20 − 3 = 17.
		assertTrue(!big.isAttached() && leech.isAttached());
		assertEquals(17.0F, player.m_21223_());
		driver.tick(level, 20);
		driver.rightClick(player, true);
		assertFalse(leech.isAttached());
		// The small leech's default rip costs 2: 17 − 2 = 15.
		assertEquals(15.0F, player.m_21223_());
		driver.tick(level, 20);
		assertEquals(InteractionResult.PASS, driver.rightClick(player, true), "nothing left to remove");
	}

	@Test
	void anotherPlayersRightClickPullsOneOff() {
		Player friend = driver.addPlayer(level, 7.5, 0, 0.5, GameType.SURVIVAL);
		latch(small);
		latch(small);
		driver.tick(level, 20);
		// Only the main hand pulls a leech.
		assertEquals(InteractionResult.PASS, friend.m_36157_(player, InteractionHand.OFF_HAND));
		assertEquals(InteractionResult.CONSUME, friend.m_36157_(player, InteractionHand.MAIN_HAND));
		friend.m_36157_(player, InteractionHand.MAIN_HAND);
		// The immediate second click removes nothing; another comes off only after 20 more ticks.
		assertEquals(1, attached());
		driver.tick(level, 20);
		friend.m_36157_(player, InteractionHand.MAIN_HAND);
		assertEquals(0, attached());
		assertEquals(InteractionResult.PASS, friend.m_36157_(player, InteractionHand.MAIN_HAND));
	}

	@Test
	void aLeechOnLandGoesBackToWaterAndSwimsInItsTiersSize() {
		player.m_6034_(-7.5, 0, 0.5);
		// The small leech starts on the bank at x 7.5. The giant starts in the water, far from the
		// player at x −7.5.
		Leech leech = driver.spawn(level, small, 7.5, 0, 0.5), big = driver.spawn(level, giant, 0.5, 0, 0.5);
		driver.tick(level, 60);
		assertTrue(leech.m_20069_());
		leech.m_20124_(Pose.SWIMMING);
		big.m_20124_(Pose.SWIMMING);
		// In the swimming pose the small leech is 0.75 wide and 0.3 tall, and the giant 0.9 and
		// 0.6.
		assertEquals(List.of(0.75F, 0.3F, 0.9F, 0.6F), List.of(leech.m_20205_(), leech.m_20206_(), big.m_20205_(), big.m_20206_()));
	}
}

/*
 * Builds a stone wall at x 5 with a door at (5, 1, 0), a player waiting at x 10.5, and a walker to
 * the west that gets a HuntingBreakDoorGoal and the player as target. run calls updateNavigation
 * before each level tick. The tests cover a wooden door broken and passed, an iron door left
 * standing, a hunting memory of 200 ticks, and an open door broken only by a wide mob.
 */
package mod.gottsch.forge.gmm.core.entity.ai.goal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraftforge.fml.loading.HostDriver;
import org.junit.jupiter.api.Test;

class HuntingBreakDoorGoalTest {
	private static final BlockPos DOOR = new BlockPos(5, 1, 0);
	private final HostDriver driver = HostDriver.start();
	private final ServerLevel level = TestWorld.floor();

	/** A stone wall at x 5 with a two-high door in it; the player waits on the far side. */
	private Player wallWithDoor(BlockState door) {
		// The wall is three blocks high from z −10 to 10, and the door overwrites its lower two
		// blocks at z 0.
		level.fill(5, 1, -10, 5, 3, 10, Blocks.f_50069_.m_49966_());
		level.fill(5, 1, 0, 5, 2, 0, door);
		return driver.addPlayer(level, 10.5, 1, 0.5, GameType.SURVIVAL);
	}

	private HuntingBreakDoorGoal hunter(TestWorld.Walker mob, Player target, boolean chase) {
		// The goal comes first in the selector; the chase goal, when added, sits behind it at 2.
		HuntingBreakDoorGoal goal = new HuntingBreakDoorGoal(mob, () -> 20);
		mob.f_21345_.m_25352_(1, goal);
		if (chase) mob.f_21345_.m_25352_(2, new MeleeAttackGoal(mob, 1.0D, true));
		mob.m_6710_(target);
		return goal;
	}

	private void run(HuntingBreakDoorGoal goal, int ticks) {
		for (int i = 0; i < ticks; i++) {
			// Calling it before every tick means door passability is recomputed each tick, not
			// only when the goal starts.
			goal.updateNavigation();
			level.tick();
		}
	}

	@Test
	void aHuntingMobBreaksTheWoodenDoorToItsTarget() {
		Player player = wallWithDoor(Blocks.f_50154_.m_49966_());
		TestWorld.Walker mob = driver.spawn(level, TestWorld.walker(0.6F), 1.5, 1, 0.5);
		run(hunter(mob, player, true), 200);
		// Both halves of the door are empty after the break.
		assertTrue(level.m_8055_(DOOR).m_60795_());
		assertTrue(level.m_8055_(DOOR.m_7494_()).m_60795_());
		// Being past x 6 means the walker crossed the wall line at x 5.
		assertTrue(mob.m_20185_() > 6.0D);
		assertTrue(player.m_21223_() < 20.0F);
	}

	@Test
	void anIronDoorStays() {
		Player player = wallWithDoor(Blocks.f_50166_.m_49966_());
		TestWorld.Walker mob = driver.spawn(level, TestWorld.walker(0.6F), 1.5, 1, 0.5);
		run(hunter(mob, player, true), 200);
		assertEquals(Blocks.f_50166_, level.m_8055_(DOOR).m_60734_());
		// The iron door is left in place, and the walker stays west of x 5.
		assertTrue(mob.m_20185_() < 5.0D);
	}

	@Test
	void itHuntsTheLastSeenPlaceFor200TicksThenStops() {
		Player player = wallWithDoor(Blocks.f_50154_.m_49966_());
		TestWorld.Walker mob = driver.spawn(level, TestWorld.walker(0.6F), 1.5, 1, 0.5);
		HuntingBreakDoorGoal goal = hunter(mob, player, false);
		goal.updateNavigation();
		// f_19797_ is recorded right after the goal last saw the target, and clearing the target
		// starts the memory count.
		int lastSeen = mob.f_19797_;
		mob.m_6710_(null);
		while (mob.f_19797_ - lastSeen < 200) run(goal, 1);
		goal.updateNavigation();
		// At 200 ticks since that sighting, the door still counts as passable.
		assertTrue(mob.m_21573_().m_6570_(player, 0).m_77403_(), "the door still paths while hunting");
		level.tick();
		goal.updateNavigation();
		// One tick later, at 201, it no longer does, so the hunt lasts 200 ticks inclusive.
		assertFalse(mob.m_21573_().m_6570_(player, 0).m_77403_(), "the door is shut to it once the memory runs out");
	}

	@Test
	void onlyAMobWiderThanTheDoorBreaksAnOpenOne() {
		BlockState open = Blocks.f_50154_.m_49966_().m_61124_(BlockStateProperties.f_61446_, true);
		Player player = wallWithDoor(open);
		// Over 60 ticks, a walker 0.625 wide leaves the open door in place.
		TestWorld.Walker narrow = driver.spawn(level, TestWorld.walker(0.625F), 4.5, 1, 0.5);
		run(hunter(narrow, player, false), 60);
		assertEquals(open, level.m_8055_(DOOR));
		narrow.m_146870_();
		// This comes after m_146870_ on the narrow walker; the 0.9-wide walker spawns at the same
		// spot.
		TestWorld.Walker wide = driver.spawn(level, TestWorld.walker(0.9F), 4.5, 1, 0.5);
		run(hunter(wide, player, false), 60);
		Block broken = level.m_8055_(DOOR).m_60734_();
		// The wide walker turns the door into Blocks.f_50016_.
		assertEquals(Blocks.f_50016_, broken);
	}
}

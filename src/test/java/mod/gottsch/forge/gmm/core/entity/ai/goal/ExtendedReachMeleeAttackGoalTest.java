/*
 * Checks that the goal's reach-bonus supplier lets a melee hit land beyond the plain reach and
 * that no bonus shortens it. Each case reads the player's health after 30 ticks against the full
 * 20.
 */
package mod.gottsch.forge.gmm.core.entity.ai.goal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraftforge.fml.loading.HostDriver;
import org.junit.jupiter.api.Test;

class ExtendedReachMeleeAttackGoalTest {
	/** A walker that chases at speed 0, so it stays put, and a survival player east of it; the plain reach is 1.43. */
	private static float healthAfterAttacks(double bonus, double playerDistance) {
		HostDriver driver = HostDriver.start();
		ServerLevel level = TestWorld.floor();
		TestWorld.Walker mob = driver.spawn(level, TestWorld.walker(0.6F), 0.5, 1, 0.5);
		Player player = driver.addPlayer(level, 0.5 + playerDistance, 1, 0.5, GameType.SURVIVAL);
		// A speed of 0.0 keeps the walker in place; the last argument supplies the bonus.
		mob.f_21345_.m_25352_(1, new ExtendedReachMeleeAttackGoal(mob, 0.0D, true, () -> bonus));
		mob.m_6710_(player);
		driver.tick(level, 30);
		return player.m_21223_();
	}

	@Test
	void aBonusReachHitsBeyondThePlainReach() {
		// At 2 blocks the player is beyond the plain reach, so only the bonus of 1 lets a hit
		// land.
		assertTrue(healthAfterAttacks(1.0D, 2.0D) < 20.0F);
	}

	@Test
	void aBonusOfZeroOrLessLeavesThePlainReach() {
		// A zero bonus leaves 2 blocks out of reach, so health stays at 20.
		assertEquals(20.0F, healthAfterAttacks(0.0D, 2.0D));
		assertTrue(healthAfterAttacks(-1.0D, 1.0D) < 20.0F, "a negative bonus never shortens the reach");
	}
}

package mod.gottsch.forge.gmm.core.entity.ai.goal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.loading.HostDriver;
import org.junit.jupiter.api.Test;

class ExtendedReachMeleeAttackGoalTest {
	/** A walker boxed in by stone, a survival player two blocks away: beyond the plain reach of 1.43. */
	private static float healthAfterAttacks(double bonus) {
		HostDriver driver = HostDriver.start();
		ServerLevel level = TestWorld.floor();
		level.fill(-1, 1, -1, 1, 2, 1, Blocks.f_50069_.m_49966_());
		level.fill(0, 1, 0, 0, 2, 0, Blocks.f_50016_.m_49966_());
		TestWorld.Walker mob = driver.spawn(level, TestWorld.walker(0.6F), 0.5, 1, 0.5);
		Player player = driver.addPlayer(level, 2.5, 1, 0.5, GameType.SURVIVAL);
		mob.f_21345_.m_25352_(1, new ExtendedReachMeleeAttackGoal(mob, 1.0D, true, () -> bonus));
		mob.m_6710_(player);
		driver.tick(level, 30);
		return player.m_21223_();
	}

	@Test
	void aBonusReachHitsBeyondThePlainReach() {
		assertTrue(healthAfterAttacks(1.0D) < 20.0F);
	}

	@Test
	void aBonusOfZeroOrLessLeavesThePlainReach() {
		assertEquals(20.0F, healthAfterAttacks(0.0D));
		assertEquals(20.0F, healthAfterAttacks(-1.0D));
	}
}

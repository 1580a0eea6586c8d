package mod.gottsch.forge.gmm.core.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

/**
 * Holds the launcher that throwing goals hand the projectile's start to.
 */
public final class ThrowProjectileGoal {
	private ThrowProjectileGoal() {
	}

	/** Creates and fires a projectile from (x, y, z) at the target. */
	@FunctionalInterface
	public interface ProjectileLauncher {
		void launch(Mob mob, LivingEntity target, double x, double y, double z);
	}
}

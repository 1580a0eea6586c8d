package mod.gottsch.forge.gmm.core.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.AmphibiousNodeEvaluator;
import net.minecraft.world.level.pathfinder.PathFinder;

/**
 * Swims through water in every direction; out of water it walks wherever the mob's
 * WALKABLE malus allows.
 */
public class FishPathNavigation extends GroundPathNavigation {
	public FishPathNavigation(Mob mob, Level level) {
		super(mob, level);
	}

	@Override
	protected PathFinder m_5532_(int maxVisitedNodes) {
		this.f_26508_ = new AmphibiousNodeEvaluator(false);
		return new PathFinder(this.f_26508_, maxVisitedNodes);
	}
}

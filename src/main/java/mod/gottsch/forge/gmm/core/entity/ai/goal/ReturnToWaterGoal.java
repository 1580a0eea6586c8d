package mod.gottsch.forge.gmm.core.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.block.Blocks;

/**
 * Out of water, finds the nearest water within 10 blocks (2 up or down) and walks into it.
 */
public class ReturnToWaterGoal extends Goal {
	private static final int RANGE = 10;

	private final PathfinderMob mob;
	private final double speed;
	private BlockPos water;

	public ReturnToWaterGoal(PathfinderMob mob, double speed) {
		this.mob = mob;
		this.speed = speed;
		this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
	}

	@Override
	public boolean m_8036_() {
		if (mob.m_20069_()) {
			return false;
		}
		BlockPos pos = mob.m_20183_();
		water = null;
		for (BlockPos p : BlockPos.m_121940_(pos.m_7918_(-RANGE, -2, -RANGE), pos.m_7918_(RANGE, 2, RANGE))) {
			if (mob.m_9236_().m_8055_(p).m_60713_(Blocks.f_49990_) && (water == null || p.m_123331_(pos) < water.m_123331_(pos))) {
				water = p.m_7949_();
			}
		}
		return water != null;
	}

	@Override
	public boolean m_8045_() {
		// keeps on until the path ends in the water, not when the edge of the box first touches it
		return !mob.m_21573_().m_26571_();
	}

	@Override
	public void m_8056_() {
		// accuracy 0: a path that ends beside the water would leave the mob on the bank
		mob.m_21573_().m_26536_(mob.m_21573_().m_7864_(water, 0), speed);
	}
}

/*
 * Movement-only goal for a mob whose target passes the m_6084_ check within maxTargetDistance
 * while at least minCrowd other mobs close by share that target. On start it takes the mean
 * position of those mobs and sends the navigation crowdRadius blocks directly away from it in the
 * horizontal plane. It continues while the navigation's m_26571_ is false. Claiming only MOVE lets
 * target and look goals run alongside.
 */
package mod.gottsch.forge.gmm.core.entity.ai.goal;

import java.util.EnumSet;
import java.util.List;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

/**
 * While its target is near, moves away from a crowd of allies (other mobs after the same target)
 * so they don't bunch up.
 */
public class AvoidCrowdGoal extends Goal {
	private final PathfinderMob mob;
	private final double crowdRadius;
	private final int minCrowd;
	private final double maxTargetDistance;
	private final double speed;

	public AvoidCrowdGoal(PathfinderMob mob, double crowdRadius, int minCrowd, double maxTargetDistance, double speed) {
		this.mob = mob;
		this.crowdRadius = crowdRadius;
		this.minCrowd = minCrowd;
		this.maxTargetDistance = maxTargetDistance;
		this.speed = speed;
		this.m_7021_(EnumSet.of(Flag.MOVE));
	}

	private List<Mob> crowd() {
		LivingEntity target = this.mob.m_5448_();
		// The box is grown by crowdRadius, then the squared-distance test drops the box corners;
		// crowdRadius 4 compares against 16. The target is matched by identity, and m_8036_ checks
		// it is non-null before calling this.
		return this.mob.m_9236_().m_6443_(Mob.class, this.mob.m_20191_().m_82400_(this.crowdRadius),
				m -> m != this.mob && m.m_6084_() && m.m_5448_() == target && m.m_20280_(this.mob) <= this.crowdRadius * this.crowdRadius);
	}

	@Override
	public boolean m_8036_() {
		LivingEntity target = this.mob.m_5448_();
		return target != null && target.m_6084_() && this.mob.m_20280_(target) <= this.maxTargetDistance * this.maxTargetDistance
				&& crowd().size() >= this.minCrowd;
	}

	@Override
	public boolean m_8045_() {
		return !this.mob.m_21573_().m_26571_();
	}

	@Override
	public void m_8056_() {
		List<Mob> crowd = crowd();
		// Each position is scaled by 1 / size before it is added, so centre ends as the mean; for
		// allies at x 0 and 4 it is x 2.
		Vec3 centre = Vec3.f_82478_;
		for (Mob m : crowd) {
			centre = centre.m_82549_(m.m_20182_().m_82490_(1.0D / crowd.size()));
		}
		// y is zeroed before normalising so the step stays horizontal. From a centre at x 2, a mob
		// at x 5 heads in +x, and a crowdRadius of 4 sends it to x 9. A mob exactly at the centre
		// gets a zero vector and stays put.
		Vec3 away = this.mob.m_20182_().m_82546_(centre).m_82542_(1.0D, 0.0D, 1.0D).m_82541_().m_82490_(this.crowdRadius);
		// The destination keeps the mob's own y.
		this.mob.m_21573_().m_26519_(this.mob.m_20185_() + away.f_82479_, this.mob.m_20186_(), this.mob.m_20189_() + away.f_82481_, this.speed);
	}
}

/*
 * Target goal for a summoned GMMMonster. Each check reads the current target of its owner, when
 * the owner is a Mob, into ownerTarget and lets m_26150_ judge it with the built conditions; start
 * gives the mob that stored target. Continuing repeats the full check and also needs the mob's own
 * target to still be that same entity. So the goal ends once the owner switches targets or the mob
 * takes another.
 */
package mod.gottsch.forge.gmm.core.entity.ai.goal.target;

import java.util.EnumSet;

import mod.gottsch.forge.gmm.core.entity.monster.GMMMonster;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.target.TargetGoal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

/**
 * A summoned mob takes its owner's live target.
 */
public class SummonedOwnerTargetGoal extends TargetGoal {
	private final GMMMonster summoned;
	private LivingEntity ownerTarget;

	public SummonedOwnerTargetGoal(GMMMonster mob) {
		super(mob, false);
		this.summoned = mob;
		m_7021_(EnumSet.of(Flag.TARGET));
	}

	@Override
	public boolean m_8036_() {
		// A missing owner, or one that is not a Mob, leaves ownerTarget null.
		this.ownerTarget = summoned.getOwner() instanceof Mob owner ? owner.m_5448_() : null;
		return m_26150_(ownerTarget, TargetingConditions.m_148352_().m_26883_(m_7623_()).m_148355_());
	}

	@Override
	public boolean m_8045_() {
		// m_8036_ has to run first, since it refreshes ownerTarget before the identity comparison.
		return m_8036_() && ownerTarget == f_26135_.m_5448_() && super.m_8045_();
	}

	@Override
	public void m_8056_() {
		f_26135_.m_6710_(ownerTarget);
		super.m_8056_();
	}
}

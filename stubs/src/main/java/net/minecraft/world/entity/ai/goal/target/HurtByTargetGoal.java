// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

/**
 * Lacks Minecraft's ignored-attacker list and its option to alert nearby mobs.
 */
public class HurtByTargetGoal extends TargetGoal {
    private static final TargetingConditions HURT_BY = TargetingConditions.m_148352_().m_148355_();
    private int timestamp;

    public HurtByTargetGoal(PathfinderMob mob) {
        super(mob, true);
        m_7021_(EnumSet.of(Flag.TARGET));
    }

    @Override
    public boolean m_8036_() {
        return f_26135_.m_21213_() != timestamp && m_26150_(f_26135_.m_21188_(), HURT_BY);
    }

    @Override
    public void m_8056_() {
        f_26135_.m_6710_(f_26135_.m_21188_());
        timestamp = f_26135_.m_21213_();
        super.m_8056_();
    }
}

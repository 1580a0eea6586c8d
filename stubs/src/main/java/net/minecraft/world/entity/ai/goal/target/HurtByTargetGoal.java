// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

public class HurtByTargetGoal extends TargetGoal {
    private static final TargetingConditions HURT_BY = TargetingConditions.m_148352_().m_148355_();
    private int timestamp;
    private boolean alertSameType;
    private Class<?>[] toIgnoreAlert = new Class<?>[0];

    public HurtByTargetGoal(PathfinderMob mob, Class<?>... toIgnoreDamage) {
        super(mob, true);
        m_7021_(EnumSet.of(Flag.TARGET));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity attacker = f_26135_.m_21188_();
        return f_26135_.m_21213_() != timestamp && attacker != null && m_26150_(attacker, HURT_BY);
    }

    public HurtByTargetGoal m_26044_(Class<?>... toIgnoreAlert) {
        alertSameType = true;
        this.toIgnoreAlert = toIgnoreAlert;
        return this;
    }

    @Override
    public void m_8056_() {
        f_26135_.m_6710_(f_26135_.m_21188_());
        f_26137_ = f_26135_.m_5448_();
        timestamp = f_26135_.m_21213_();
        if (alertSameType) m_26047_();
        super.m_8056_();
    }

    protected void m_26047_() {
        double range = m_7623_();
        for (Mob other : f_26135_.m_9236_().m_6443_(f_26135_.getClass(), f_26135_.m_20191_().m_82377_(range, 10.0D, range),
                e -> e != f_26135_ && e.m_5448_() == null)) {
            boolean ignored = false;
            for (Class<?> c : toIgnoreAlert) ignored |= c == other.getClass();
            if (!ignored) m_5766_(other, f_26135_.m_21188_());
        }
    }

    protected void m_5766_(Mob mob, LivingEntity target) {
        mob.m_6710_(target);
    }
}

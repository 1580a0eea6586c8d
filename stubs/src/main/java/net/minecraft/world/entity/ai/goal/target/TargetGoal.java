// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.goal.target.TargetGoal.
package net.minecraft.world.entity.ai.goal.target;

import javax.annotation.Nullable;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;

public abstract class TargetGoal extends Goal {
    protected final Mob f_26135_;
    @Nullable protected LivingEntity f_26137_;

    /**
     * mustSee is ignored, so a target stays held out of sight; Minecraft's goal drops it after an
     * unseen timeout.
     */
    public TargetGoal(Mob mob, boolean mustSee) {
        this.f_26135_ = mob;
    }

    protected double m_7623_() {
        return f_26135_.m_21133_(Attributes.f_22277_);
    }

    @Override
    public boolean m_8045_() {
        LivingEntity target = f_26135_.m_5448_() != null ? f_26135_.m_5448_() : f_26137_;
        if (target == null || !target.m_6084_() || f_26135_.m_7307_(target)) return false;
        if (target instanceof Player p && (p.m_5833_() || p.m_7500_())) return false;
        if (f_26135_.m_20280_(target) > m_7623_() * m_7623_()) return false;
        f_26135_.m_6710_(target);
        return true;
    }

    @Override
    public void m_8056_() {
        f_26137_ = f_26135_.m_5448_();
    }

    @Override
    public void m_8041_() {
        f_26135_.m_6710_(null);
        f_26137_ = null;
    }

    protected boolean m_26150_(@Nullable LivingEntity target, TargetingConditions conditions) {
        return target != null && conditions.m_26885_(f_26135_, target);
    }
}

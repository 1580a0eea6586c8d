// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.goal.LeapAtTargetGoal: from the ground at a target 2 to 4 blocks off, 1 in 5.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class LeapAtTargetGoal extends Goal {
    private final Mob mob;
    private final float yd;

    public LeapAtTargetGoal(Mob mob, float yd) {
        this.mob = mob;
        this.yd = yd;
        m_7021_(EnumSet.of(Flag.JUMP, Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity t = mob.m_5448_();
        if (t == null || !t.m_6084_() || !mob.m_20096_()) return false;
        // Measures horizontal distance only; Minecraft's goal uses full 3D distance and also
        // refuses while carrying a rider.
        double dx = t.m_20185_() - mob.m_20185_(), dz = t.m_20189_() - mob.m_20189_(), d = dx * dx + dz * dz;
        return d >= 4 && d <= 16 && mob.m_217043_().m_188503_(5) == 0;
    }

    @Override
    public boolean m_8045_() { return !mob.m_20096_(); }

    @Override
    public void m_8056_() {
        LivingEntity t = mob.m_5448_();
        Vec3 to = new Vec3(t.m_20185_() - mob.m_20185_(), 0, t.m_20189_() - mob.m_20189_()).m_82541_().m_82490_(0.4D).m_82549_(mob.m_20184_().m_82490_(0.2D));
        mob.m_20334_(to.f_82479_, yd, to.f_82481_);
    }
}

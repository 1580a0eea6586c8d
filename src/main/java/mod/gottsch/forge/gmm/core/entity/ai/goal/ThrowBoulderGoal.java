package mod.gottsch.forge.gmm.core.entity.ai.goal;

import java.util.EnumSet;

import mod.gottsch.forge.gmm.core.entity.monster.IHurlingMob;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

/**
 * A "hurl" goal for a mob that waits through a windup, launches a projectile toward the target,
 * then waits through a recovery period before the goal ends.
 *
 * <p>If the mob is an {@link IHurlingMob}, the goal flips {@link IHurlingMob#setHurling(boolean)}
 * on while hurling and off when done, and takes the windup and recovery lengths from it.</p>
 */
public class ThrowBoulderGoal extends Goal {

    /** Height above the mob's feet (as a fraction of its height) where the projectile appears. */
    private static final double SPAWN_HEIGHT_FRACTION = 0.9D;
    /** Horizontal distance out from the mob (in facing direction) where the projectile starts. */
    private static final double SPAWN_FORWARD = 0.6D;

    private final Mob mob;
    private final IHurlingMob hurler;
    private final ThrowProjectileGoal.ProjectileLauncher launcher;

    private final double minRangeSqr;
    private final double maxRangeSqr;
    private final int cooldownTicks;

    /** Ticks until the next throw can begin; counts down on each use check. */
    private int cooldown;
    /** Ticks into the current hurl, or {@code -1} when not hurling. */
    private int hurlTicks = -1;

    public ThrowBoulderGoal(Mob mob, ThrowProjectileGoal.ProjectileLauncher launcher,
            double minRange, double maxRange, int cooldownTicks) {
        this.mob = mob;
        // Null for mobs that are not an IHurlingMob. They then use a 1-tick windup and no
        // recovery.
        this.hurler = mob instanceof IHurlingMob h ? h : null;
        this.launcher = launcher;
        this.minRangeSqr = minRange * minRange;
        this.maxRangeSqr = maxRange * maxRange;
        this.cooldownTicks = cooldownTicks;
        this.cooldown = cooldownTicks; // don't hurl the instant a target first appears
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        // The cooldown drops only here, once per use check. With cooldownTicks 60 the goal
        // declines 60 checks before it can start.
        if (this.cooldown > 0) {
            this.cooldown--;
            return false;
        }
        LivingEntity target = this.mob.m_5448_();
        if (target == null || !target.m_6084_()) {
            return false;
        }
        // never hurl at something within body reach — melee owns that range
        if (TallMeleeAttackGoal.withinBodyReach(this.mob, target)) {
            return false;
        }
        double distSqr = this.mob.m_20280_(target);
        return distSqr >= this.minRangeSqr && distSqr <= this.maxRangeSqr
                && this.mob.m_21574_().m_148306_(target);
    }

    @Override
    public boolean m_8045_() {
        // keep going until the hurl (windup + recovery) completes, even if the target moved
        LivingEntity target = this.mob.m_5448_();
        // hurlTicks of -1 marks the hurl as finished or never started.
        return this.hurlTicks >= 0 && target != null && target.m_6084_();
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

    @Override
    public void m_8056_() {
        this.hurlTicks = 0;
        if (this.hurler != null) {
            this.hurler.setHurling(true);
        }
    }

    @Override
    public void m_8041_() {
        this.hurlTicks = -1;
        // The cooldown is reset on every stop, including when the target dies mid-hurl.
        this.cooldown = this.cooldownTicks;
        if (this.hurler != null) {
            this.hurler.setHurling(false);
        }
    }

    @Override
    public void m_8037_() {
        LivingEntity target = this.mob.m_5448_();
        if (target == null) {
            return;
        }
        // stand still and face the target for the whole hurl
        this.mob.m_21573_().m_26573_();
        this.mob.m_21563_().m_24960_(target, 30.0F, 30.0F);

        // Windup is at least 1, because hurlTicks is 1 on the first tick and the throw needs an
        // exact match. For windup 10 and recovery 20, the throw happens at tick 10 and the hurl
        // ends at tick 30.
        int windup = this.hurler == null ? 1 : Math.max(1, this.hurler.getHurlWindupTicks());
        int recovery = this.hurler == null ? 0 : Math.max(0, this.hurler.getHurlRecoveryTicks());
        this.hurlTicks++;

        if (this.hurlTicks == windup) {
            throwIt(target);
        } else if (this.hurlTicks >= windup + recovery) {
            this.hurlTicks = -1;
        }
    }

    private void throwIt(LivingEntity target) {
        // With no launcher, the windup and recovery still play out but nothing is launched.
        if (this.launcher == null) {
            return;
        }
        // the projectile starts out in front along the mob's facing, near the top of the mob
        Vec3 forward = Vec3.m_82498_(0.0F, this.mob.m_146908_()).m_82490_(SPAWN_FORWARD);
        this.launcher.launch(this.mob, target,
                this.mob.m_20185_() + forward.f_82479_,
                this.mob.m_20186_() + this.mob.m_20206_() * SPAWN_HEIGHT_FRACTION,
                this.mob.m_20189_() + forward.f_82481_);
    }
}

/*
 * Runs one ground slam at a time and then waits out a cooldown. m_8036_ starts a slam only when
 * the cooldown is spent, the target is alive and the mob is on the ground. m_8056_ resets the
 * per-slam state and plays the warning sound. Each m_8037_ tick holds the mob still and counts
 * elapsed ticks, calling strike once when the wind-up ends. m_8045_ keeps the goal alive through
 * the recovery ticks, and m_8041_ clears the slamming flag and restarts the cooldown. The static
 * damageSource and blockEffect hooks are shared by every instance.
 */
package mod.gottsch.forge.gmm.core.entity.ai.goal;

import java.util.EnumSet;
import java.util.function.BiConsumer;
import java.util.function.Function;

import mod.gottsch.forge.gmm.core.entity.monster.ISlammingMob;

import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

/**
 * Runs the mob's slam cycle: stands braced in wind-up, strikes the area + applies effects, then holds the recovery pose.
 */
public class GroundSlamGoal extends Goal {

    /** Builds the hit's DamageSource. When unset, the slam uses a plain mob attack damage source. */
    public static Function<Mob, DamageSource> damageSource = null;

    /** Optional terrain fallout (block-break/crater), run after the damage. */
    public static BiConsumer<Mob, Double> blockEffect = null;

    private final Mob mob;
    private final ISlammingMob slammer;
    private final double triggerRange;
    private final double radius;
    private final float damage;
    private final int cooldownTicks;

    /**
     * cooldown counts down across slams; struck and elapsed are reset at the start of each slam
     * and drive its timeline.
     */
    private int cooldown;
    private boolean struck;
    private int elapsed;

    // hit tuning
    private static final double KNOCKBACK = 1.8D;
    /**
     * LIFT and KNOCKBACK are full strengths; strike scales both by the same distance falloff as
     * the damage.
     */
    private static final double LIFT = 0.55D;
    private static final int SLOW_TICKS = 60;
    private static final int SLOW_AMPLIFIER = 1;
    private static final int DUST_PUFFS = 12;

    public GroundSlamGoal(Mob mob, double triggerRange, double radius, float damage, int cooldownTicks) {
        this.mob = mob;
        this.slammer = (ISlammingMob) mob;
        this.triggerRange = triggerRange;
        this.radius = radius;
        this.damage = damage;
        this.cooldownTicks = cooldownTicks;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        // The cooldown only drops when this check runs and fails here, so it counts failed checks.
        // With cooldownTicks 100, it takes 100 such checks before a slam can start.
        if (this.cooldown > 0) {
            this.cooldown--;
            return false;
        }
        LivingEntity target = this.mob.m_5448_();
        if (target == null || !target.m_6084_() || !this.mob.m_20096_()) {
            return false;
        }
        // slam only while the mob stands on the ground and the target is within horizontal trigger range
        double dx = target.m_20185_() - this.mob.m_20185_();
        double dz = target.m_20189_() - this.mob.m_20189_();
        // Squared distances avoid a square root, and the vertical gap is ignored. With
        // triggerRange 4, dx 3 and dz 2 give 13, which is within 16, so the slam triggers.
        return dx * dx + dz * dz <= this.triggerRange * this.triggerRange;
    }

    @Override
    public boolean m_8045_() {
        // With wind-up 20 and recovery 10, the goal continues while elapsed is at most 30. The
        // strike lands at elapsed 20, and the tick that raises elapsed to 31 ends the slam.
        return this.elapsed <= this.slammer.getSlamWindupTicks() + this.slammer.getSlamRecoveryTicks();
    }

    @Override
    public void m_8056_() {
        this.struck = false;
        this.elapsed = 0;
        this.slammer.setSlamming(true);
        this.mob.m_21573_().m_26573_();
        this.mob.m_9236_().m_5594_(null, this.mob.m_20183_(), SoundEvents.f_12009_,
                SoundSource.HOSTILE, 1.4F, 0.5F); // the telegraph
    }

    @Override
    public void m_8041_() {
        this.slammer.setSlamming(false);
        // Setting the cooldown here means a slam cut short still starts a full cooldown.
        this.cooldown = this.cooldownTicks;
        this.struck = false;
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

    @Override
    public void m_8037_() {
        LivingEntity target = this.mob.m_5448_();
        if (target != null) this.mob.m_21563_().m_24960_(target, 30.0F, 30.0F);
        this.mob.m_20334_(0.0D, this.mob.m_20184_().f_82480_, 0.0D);
        this.elapsed++;

        // The struck flag makes strike fire only once per slam, even though elapsed keeps rising.
        // With a wind-up of 0, the strike lands on the first tick.
        if (!this.struck && this.elapsed >= this.slammer.getSlamWindupTicks()) {
            this.struck = true;
            strike();
        }
    }

    private void strike() {
        this.mob.m_9236_().m_5594_(null, this.mob.m_20183_(), SoundEvents.f_12057_,
                SoundSource.HOSTILE, 2.0F, 0.5F); // the impact
        this.mob.m_9236_().m_5594_(null, this.mob.m_20183_(), SoundEvents.f_144108_,
                SoundSource.HOSTILE, 1.6F, 0.6F);
        dust();

        // The hook is read at strike time, so a function assigned after the goal was built still
        // applies.
        DamageSource source = damageSource != null ? damageSource.apply(this.mob)
                : this.mob.m_269291_().m_269333_(this.mob);
        // The box extends radius sideways and 2 blocks up and down. Its square corners are then
        // removed by the circular distance check below.
        AABB area = this.mob.m_20191_().m_82377_(this.radius, 2.0D, this.radius);
        for (LivingEntity living : this.mob.m_9236_().m_6443_(LivingEntity.class, area, e -> canHit(e))) {
            double dx = living.m_20185_() - this.mob.m_20185_();
            double dz = living.m_20189_() - this.mob.m_20189_();
            double distance = Math.sqrt(dx * dx + dz * dz);
            if (distance > this.radius) continue;

            // With radius 5, a target at distance 2 gets 0.6, while one at distance 4 gets 0.2,
            // raised to the 0.35 floor. With damage 10 they take 6 and 3.5.
            float falloff = (float) Math.max(0.35D, 1.0D - (distance / this.radius));
            living.m_6469_(source, this.damage * falloff);
            living.m_147240_(KNOCKBACK * falloff, -dx, -dz); // pushes away (strength, -xDir, -zDir)
            living.m_20256_(living.m_20184_().m_82520_(0.0D, LIFT * falloff, 0.0D));
            living.f_19864_ = true; // servers only re-send motion flagged dirty
            living.m_7292_(new MobEffectInstance(MobEffects.f_19597_, SLOW_TICKS, SLOW_AMPLIFIER));
        }

        // Runs after every hit has been applied, even when nothing was in range.
        if (blockEffect != null) blockEffect.accept(this.mob, this.radius);
    }

    private boolean canHit(Entity entity) {
        if (entity == this.mob || !entity.m_6084_() || !EntitySelector.f_20408_.test(entity)) {
            return false;
        }
        // creative and spectator players are never hit
        if (entity instanceof Player player && (player.m_7500_() || player.m_5833_())) return false;
        // only players and the current target are hit, never allies
        return (entity instanceof Player || entity == this.mob.m_5448_()) && !this.mob.m_7307_(entity);
    }

    private void dust() {
        // Particles are only sent from the server level; elsewhere this returns without effect.
        if (!(this.mob.m_9236_() instanceof ServerLevel level)) return;
        BlockState floor = level.m_8055_(this.mob.m_20183_().m_7495_());
        for (int i = 0; i < DUST_PUFFS; i++) {
            // Twelve puffs sit 30 degrees apart on a ring of 0.6 times the radius, which is 3
            // blocks when the radius is 5. Each puff uses the block state under the mob's feet.
            double angle = (2.0D * Math.PI) * i / DUST_PUFFS;
            double x = this.mob.m_20185_() + Math.cos(angle) * this.radius * 0.6D;
            double z = this.mob.m_20189_() + Math.sin(angle) * this.radius * 0.6D;
            level.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, floor),
                    x, this.mob.m_20186_() + 0.2D, z, 6, 0.3D, 0.1D, 0.3D, 0.05D);
        }
        level.m_8767_(ParticleTypes.f_123813_, this.mob.m_20185_(), this.mob.m_20186_() + 0.5D,
                this.mob.m_20189_(), 1, 0.0D, 0.0D, 0.0D, 0.0D);
    }
}

package mod.gottsch.forge.gmm.core.entity.ai.goal;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.phys.AABB;

/**
 * A melee-attack goal for tall (giant) mobs. Besides the vanilla {@link MeleeAttackGoal}
 * conditions, it engages and attacks whenever the target is within body reach: close to the mob
 * horizontally, with the target's hitbox inside the mob's slightly padded vertical span.
 *
 * <p>See {@link #withinBodyReach(LivingEntity, LivingEntity)}.</p>
 */
public class TallMeleeAttackGoal extends MeleeAttackGoal {

    /** Vertical slack (blocks) — the mob's height plus this much above/below, so close targets still register. */
    private static final double VERTICAL_SLACK = 1.0D;
    /** Default ticks between two consecutive melee hits. */
    public static final int DEFAULT_ATTACK_INTERVAL_TICKS = 20;

    /** Ticks between attacks. */
    private final int attackIntervalTicks;
    /** Counts down each tick; an attack is only made when it reaches zero. */
    private int cooldown;

    public TallMeleeAttackGoal(PathfinderMob mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
        this(mob, speedModifier, followingTargetEvenIfNotSeen, DEFAULT_ATTACK_INTERVAL_TICKS);
    }

    public TallMeleeAttackGoal(PathfinderMob mob, double speedModifier, boolean followingTargetEvenIfNotSeen,
                               int attackIntervalTicks) {
        super(mob, speedModifier, followingTargetEvenIfNotSeen);
        this.attackIntervalTicks = attackIntervalTicks;
    }

    @Override
    public void m_8037_() {
        super.m_8037_();
        // The cooldown only counts down while this goal ticks and never goes below zero. It starts
        // at zero, so the first swing in reach is immediate.
        if (this.cooldown > 0) this.cooldown--;
    }

    @Override
    public boolean m_8036_() {
        // besides the vanilla conditions, also engage a target that is merely within body reach
        if (super.m_8036_()) return true;
        // A target within body reach engages this goal even when the inherited conditions reject
        // it.
        LivingEntity target = this.f_25540_.m_5448_();
        return target != null && target.m_6084_() && withinBodyReach(this.f_25540_, target);
    }

    @Override
    public boolean m_8045_() {
        if (super.m_8045_()) return true;
        LivingEntity target = this.f_25540_.m_5448_();
        return target != null && target.m_6084_() && withinBodyReach(this.f_25540_, target);
    }

    @Override
    protected void m_6739_(LivingEntity enemy, double distToEnemySqr) {
        // Attacks only when within body reach and the cooldown is spent. The cooldown is reset
        // before the swing, so hits come at most once every attackIntervalTicks.
        if (withinBodyReach(this.f_25540_, enemy) && this.cooldown <= 0) {
            this.cooldown = this.attackIntervalTicks; // pace the swings
            this.f_25540_.m_6674_(InteractionHand.MAIN_HAND);
            this.f_25540_.m_7327_(enemy);
        }
    }

    /**
     * Hit reach for a tall mob: horizontally the target must be within (twice the mob's width plus
     * the target's width) of the mob's center. Vertically the target's hitbox must overlap the
     * mob's vertical span padded by {@link #VERTICAL_SLACK} above and below.
     */
    public static boolean withinBodyReach(LivingEntity mob, LivingEntity target) {
        // The distance is measured centre to centre. A mob 2 wide and a target 0.6 wide give reach
        // 4.6, so the limit is a squared distance of 21.16.
        double reach = mob.m_20205_() * 2.0D + target.m_20205_();
        double dx = target.m_20185_() - mob.m_20185_();
        double dz = target.m_20189_() - mob.m_20189_();
        if (dx * dx + dz * dz > reach * reach) return false;
        AABB tb = target.m_20191_();
        // Overlap test: the target's top must be at or above the mob's feet minus slack, and its
        // bottom at or below the mob's top plus slack. A mob at Y 64 with height 6 accepts any
        // target overlapping 63..71.
        return tb.f_82292_ >= mob.m_20186_() - VERTICAL_SLACK
                && tb.f_82289_ <= mob.m_20186_() + mob.m_20206_() + VERTICAL_SLACK;
    }
}

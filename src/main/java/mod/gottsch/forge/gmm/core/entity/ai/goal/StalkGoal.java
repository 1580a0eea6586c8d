package mod.gottsch.forge.gmm.core.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.pathfinder.Path;

/**
 * A "stalking" goal for tall (giant) enemies: when the target is within range but has no
 * walkable path to it (for example an elevated platform), the giant moves to a walkable position
 * on the line between the target and itself, as close to the target as can be reached.
 *
 * <p>Probes start at the target and step outward toward the giant; the first probe that can be
 * reached by a path becomes the stalk position. While {@link TallMeleeAttackGoal#withinBodyReach}
 * reports the target as in reach, or the target itself can be reached, this goal stands down.</p>
 */
public class StalkGoal extends Goal {

    /** How often (in ticks) to recompute the stalk target. */
    private static final int REPATH_INTERVAL_TICKS = 20;
    /** Probe positions sampled along the segment toward the target each repath. */
    private static final int MAX_PROBE_STEPS = 10;
    /**
     * How often (in ticks) to re-evaluate overall reachability to the target. The reach check
     * is a full pathfind search, so it is throttled; the result is cached between checks.
     */
    private static final int REACH_CHECK_INTERVAL_TICKS = 10;

    private final PathfinderMob mob;
    private final double speedModifier;
    private final double maxRangeSqr;
    private final double arriveDistanceSqr;

    private int repathCooldown;
    private BlockPos stalkPos;
    private int reachCheckCooldown;
    private boolean cachedCanReach;

    public StalkGoal(PathfinderMob mob, double speedModifier, double maxRange, double arriveDistance) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        // Stored squared so range checks can compare squared distances without a square root.
        this.maxRangeSqr = maxRange * maxRange;
        this.arriveDistanceSqr = arriveDistance * arriveDistance;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = this.mob.m_5448_();
        if (target == null || !target.m_6084_()) {
            return false;
        }
        // only stalk when the target is within pursuit range but has no walkable path to it
        if (this.mob.m_20280_(target) > this.maxRangeSqr) {
            return false;
        }
        // When canReach is true the striking-range check is skipped, and the goal yields so other
        // goals can chase or attack.
        return !canReach(target) && !inStrikingRange(target);
    }

    @Override
    public boolean m_8045_() {
        LivingEntity target = this.mob.m_5448_();
        if (target == null || !target.m_6084_()) {
            return false;
        }
        if (this.mob.m_20280_(target) > this.maxRangeSqr) {
            return false;
        }
        return !canReach(target) && !inStrikingRange(target);
    }

    /**
     * "Striking range" is the same body-reach criterion {@link TallMeleeAttackGoal} uses. Stalking
     * yields to the attack in this range.
     */
    private boolean inStrikingRange(LivingEntity target) {
        return TallMeleeAttackGoal.withinBodyReach(this.mob, target);
    }

    @Override
    public void m_8056_() {
        this.repathCooldown = 0;
    }

    @Override
    public void m_8041_() {
        // Cleared so getStalkPos returns null while the goal is inactive.
        this.stalkPos = null;
        this.mob.m_21573_().m_26573_();
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

    @Override
    public void m_8037_() {
        LivingEntity target = this.mob.m_5448_();
        if (target == null) {
            return;
        }

        // Looking at the target runs every tick, including ticks that skip the repath.
        this.mob.m_21563_().m_24960_(target, 30.0F, 30.0F);

        // Start sets the cooldown to zero, so the first tick after starting searches at once (0
        // becomes -1).
        if (--this.repathCooldown > 0) {
            return;
        }
        this.repathCooldown = REPATH_INTERVAL_TICKS;

        BlockPos found = findStalkPos(target);
        if (found == null) {
            // With no reachable probe, stop so the mob does not keep walking an old path.
            this.mob.m_21573_().m_26573_();
            return;
        }
        this.stalkPos = found;

        // X and Z are measured to the block centre (+0.5). Y is measured to the block's bottom
        // face, matching the move target below.
        double dx = this.mob.m_20185_() - (found.m_123341_() + 0.5D);
        double dy = this.mob.m_20186_() - found.m_123342_();
        double dz = this.mob.m_20189_() - (found.m_123343_() + 0.5D);

        // move to the stalk position until within the arrive distance of it
        if (dx * dx + dy * dy + dz * dz > this.arriveDistanceSqr) {
            this.mob.m_21573_().m_26519_(found.m_123341_() + 0.5D, found.m_123342_(), found.m_123343_() + 0.5D,
                    this.speedModifier);
        } else {
            // close enough — stand still here facing the target.
            this.mob.m_21573_().m_26573_();
        }
    }

    public BlockPos getStalkPos() {
        return this.stalkPos;
    }

    /**
     * Probes run from the target toward the mob at one-block steps, all at the target's Y. The
     * first probe with a complete path is returned, so the result is the reachable spot nearest
     * the target on that line. Returns null when no probe can be reached.
     */
    private BlockPos findStalkPos(LivingEntity target) {
        double dx = this.mob.m_20185_() - target.m_20185_();
        double dz = this.mob.m_20189_() - target.m_20189_();
        double horizDist = Math.sqrt(dx * dx + dz * dz);
        // When the mob stands almost directly above or below the target there is no usable
        // direction, and dividing by the distance would blow up.
        if (horizDist < 1.0E-4D) {
            return null;
        }
        double dirX = dx / horizDist;
        double dirZ = dz / horizDist;

        // The step count is the horizontal distance rounded up and held to 1..MAX_PROBE_STEPS. A
        // distance of 3.2 gives 4 steps (5 probes, i = 0..4), and 25 gives 10 steps (11 probes).
        int steps = (int) Math.min(MAX_PROBE_STEPS, Math.max(1, Math.ceil(horizDist)));
        // nearest to the target first: the first probe with a complete path is the closest
        // walkable position along the line back toward the giant.
        for (int i = 0; i <= steps; i++) {
            BlockPos probe = BlockPos.m_274561_(
                    target.m_20185_() + dirX * i,
                    target.m_20186_(),
                    target.m_20189_() + dirZ * i);
            Path path = this.mob.m_21573_().m_7864_(probe, 0);
            if (path != null && path.m_77403_()) {
                return probe;
            }
        }
        return null;
    }

    /**
     * Whether the target can currently be reached by a real path, throttled to once per
     * {@link #REACH_CHECK_INTERVAL_TICKS}; the result is cached between checks.
     */
    private boolean canReach(LivingEntity target) {
        // The counter drops once per call, not per tick. Both use checks call this, and it starts
        // at zero, so the first call always runs a full search.
        if (--this.reachCheckCooldown <= 0) {
            this.reachCheckCooldown = REACH_CHECK_INTERVAL_TICKS;
            Path path = this.mob.m_21573_().m_6570_(target, 0);
            this.cachedCanReach = path != null && path.m_77403_();
        }
        return this.cachedCanReach;
    }
}

package mod.gottsch.forge.gmm.core.entity.ai.goal;

import java.util.function.DoubleSupplier;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;

/**
 * Melee attack goal with an extended reach for heavyweight monsters.
 * Overrides getAttackReachSqr to augment the attack reach.
*/
public class ExtendedReachMeleeAttackGoal extends MeleeAttackGoal {

    private final DoubleSupplier reachBonusSupplier;

    public ExtendedReachMeleeAttackGoal(PathfinderMob mob, double speedModifier, boolean followingTargetEvenIfNotSeen, DoubleSupplier reachBonusSupplier) {
        super(mob, speedModifier, followingTargetEvenIfNotSeen);
        this.reachBonusSupplier = reachBonusSupplier;
    }

    @Override
    protected double m_6639_(LivingEntity target) {
        double baseSqr = super.m_6639_(target);
        double bonus = reachBonusSupplier.getAsDouble();
        // A zero or negative bonus returns the inherited value unchanged, so reach is never
        // shortened.
        if (bonus <= 0.0D) {
            return baseSqr;
        }
        // extend the vanilla reach distance by the bonus, then re-square for vanilla
        double reach = Math.sqrt(baseSqr) + bonus;
        return reach * reach;
    }
}

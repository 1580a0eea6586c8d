// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.targeting.TargetingConditions.
package net.minecraft.world.entity.ai.targeting;

import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;

public class TargetingConditions {
    private double range = -1.0D;
    private Predicate<LivingEntity> selector;
    private boolean checkLineOfSight = true;

    public static TargetingConditions m_148352_() {
        return new TargetingConditions();
    }

    public TargetingConditions m_26883_(double range) {
        this.range = range;
        return this;
    }

    public TargetingConditions m_26888_(@Nullable Predicate<LivingEntity> selector) {
        this.selector = selector;
        return this;
    }

    public TargetingConditions m_148355_() {
        checkLineOfSight = false;
        return this;
    }

    public boolean m_26885_(@Nullable LivingEntity attacker, LivingEntity target) {
        if (attacker == target || !target.m_6084_() || target.m_5833_()) return false;
        if (target instanceof Player p && p.m_7500_()) return false;
        if (attacker != null && attacker.m_7307_(target)) return false;
        if (selector != null && !selector.test(target)) return false;
        // Uses the raw range; Minecraft scales it by the target's visibility, such as sneaking or
        // invisibility, with a 2-block floor.
        if (attacker != null && range > 0 && attacker.m_20280_(target) > range * range) return false;
        return attacker == null || !checkLineOfSight || !(attacker instanceof Mob mob) || mob.m_21574_().m_148306_(target);
    }
}

// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.control.LookControl: turns the mob to face what it looks at.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class LookControl {
    private final Mob mob;
    private Entity lookAt;

    public LookControl(Mob mob) {
        this.mob = mob;
    }

    /**
     * Ignores both limits and snaps; Minecraft turns the head stepwise within them.
     */
    public void m_24960_(Entity entity, float yMax, float xMax) {
        this.lookAt = entity;
    }

    public void tick() {
        if (lookAt == null) return;
        double dx = lookAt.m_20185_() - mob.m_20185_(), dz = lookAt.m_20189_() - mob.m_20189_();
        if (dx * dx + dz * dz > 1.0E-6D) {
            mob.m_146922_((float) (Math.atan2(dz, dx) * 180.0D / Math.PI) - 90.0F);
            mob.f_20883_ = mob.m_146908_();
            mob.f_20885_ = mob.m_146908_();
        }
        lookAt = null;
    }
}

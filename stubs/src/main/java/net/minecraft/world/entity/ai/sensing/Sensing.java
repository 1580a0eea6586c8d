// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.sensing.Sensing: line of sight through non-solid blocks.
package net.minecraft.world.entity.ai.sensing;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class Sensing {
    private final Mob mob;

    public Sensing(Mob mob) {
        this.mob = mob;
    }

    /**
     * Samples points each call; Minecraft caches results per tick and ray-traces collision shapes.
     */
    public boolean m_148306_(Entity target) {
        Vec3 from = new Vec3(mob.m_20185_(), mob.m_20188_(), mob.m_20189_());
        Vec3 to = new Vec3(target.m_20185_(), target.m_20188_(), target.m_20189_());
        int steps = (int) Math.ceil(from.m_82554_(to) * 4);
        for (int i = 1; i < steps; i++) {
            Vec3 p = from.m_82549_(to.m_82546_(from).m_82490_((double) i / steps));
            if (mob.m_9236_().m_8055_(BlockPos.m_274561_(p.f_82479_, p.f_82480_, p.f_82481_)).isSolid()) return false;
        }
        return true;
    }
}

// Stand-in for Minecraft 1.20.1's net.minecraft.server.level.ServerLevel.
package net.minecraft.server.level;

import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class ServerLevel extends Level implements ServerLevelAccessor {
    public ServerLevel() {
        super(false);
    }

    @Nullable
    public Entity m_8791_(UUID id) {
        for (Entity e : entities()) if (e.m_20148_().equals(id) && !e.m_213877_()) return e;
        return null;
    }

    /**
     * Logs one entry and returns count; vanilla returns how many players were sent the particles.
     */
    public <T extends ParticleOptions> int m_8767_(T options, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(new Particle(options));
        return count;
    }

    @Override
    public void m_7106_(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) {
    }
}

// Stand-in for Minecraft 1.20.1's net.minecraft.client.multiplayer.ClientLevel: a client-side level that keeps its live particles.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public final List<net.minecraft.client.particle.Particle> liveParticles = new ArrayList<>();

    public ClientLevel() {
        super(true);
    }

    // made through the registered provider of the type; nothing for a type with none
    @Override
    @SuppressWarnings("unchecked")
    public void m_7106_(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) {
        super.m_7106_(options, x, y, z, dx, dy, dz);
        var provider = (ParticleProvider<ParticleOptions>) ParticleEngine.PROVIDERS.get(options.m_6012_());
        var particle = provider == null ? null : provider.m_6966_(options, this, x, y, z, dx, dy, dz);
        if (particle != null) liveParticles.add(particle);
    }

    @Override
    public void tick() {
        super.tick();
        liveParticles.forEach(net.minecraft.client.particle.Particle::m_5989_);
        liveParticles.removeIf(p -> !p.isAlive());
    }
}

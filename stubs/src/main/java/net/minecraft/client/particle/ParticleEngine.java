// Stand-in for Minecraft 1.20.1's net.minecraft.client.particle.ParticleEngine: the client's particle providers by type.
package net.minecraft.client.particle;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;

public class ParticleEngine {
    public static final Map<ParticleType<?>, ParticleProvider<?>> PROVIDERS = new HashMap<>();

    @FunctionalInterface
    public interface SpriteParticleRegistration<T extends ParticleOptions> {
        ParticleProvider<T> m_107419_(SpriteSet sprites);
    }
}

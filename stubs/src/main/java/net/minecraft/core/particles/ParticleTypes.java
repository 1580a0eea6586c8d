// Stand-in for Minecraft 1.20.1's net.minecraft.core.particles.ParticleTypes.
package net.minecraft.core.particles;

/**
 * Unlike vanilla, none of these types is registered.
 */
public class ParticleTypes {
    public static final SimpleParticleType f_123744_ = new SimpleParticleType(false);
    public static final SimpleParticleType f_123755_ = new SimpleParticleType(false);
    public static final SimpleParticleType f_123762_ = new SimpleParticleType(false);
    public static final SimpleParticleType f_123792_ = new SimpleParticleType(false);
    public static final SimpleParticleType f_123813_ = new SimpleParticleType(true);
    public static final ParticleType<BlockParticleOption> f_123794_ = new ParticleType<>(false) {};
}

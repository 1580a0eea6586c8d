/*
 * A textured particle that takes its sprite from the set the provider holds. At creation it sets
 * f_107226_ to 0.4, passes 20 plus a random draw to m_107257_, and sets red to 0.5 with green and
 * blue at 0. Every tick, after the superclass tick, it scales red down by the share f_107224_ /
 * f_107225_.
 */
package mod.gottsch.forge.gmm.core.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

/**
 * A small dark-red drip of blood that falls and fades to black over its life.
 */
public class BloodDripParticle extends TextureSheetParticle {

    /**
     * Starting red; green and blue stay 0 throughout.
     */
    private static final float RED = 0.5F;

    protected BloodDripParticle(ClientLevel level, double x, double y, double z, SpriteSet sprites) {
        super(level, x, y, z);
        this.f_107226_ = 0.4F;
        this.m_107257_(20 + this.f_107223_.m_188503_(10));
        this.m_107253_(RED, 0.0F, 0.0F);
        this.m_108335_(sprites);
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
        // The float cast keeps the division from truncating to 0. With f_107225_ at 25 and
        // f_107224_ at 10, red is 0.5 × (1 - 0.4) = 0.3, reaching 0 when the two are equal.
        this.m_107253_(RED * (1.0F - (float) this.f_107224_ / this.f_107225_), 0.0F, 0.0F);
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107430_;
    }

    /**
     * Registered for the blood drip type in ClientSetup; it ignores the type and velocity
     * arguments and builds each particle at the given position with the stored sprite set.
     */
    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel level, double x, double y, double z, double dx, double dy, double dz) {
            return new BloodDripParticle(level, x, y, z, sprites);
        }
    }
}

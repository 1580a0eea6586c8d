// Stand-in for Minecraft 1.20.1's net.minecraft.client.particle.Particle: position, motion with gravity, colour, age and lifetime (fields public so a run can read them).
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;

public abstract class Particle {
    private final ClientLevel level;
    private boolean removed;
    public double f_107212_, f_107213_, f_107214_, f_107215_, f_107216_, f_107217_;
    public final RandomSource f_107223_ = RandomSource.m_216327_();
    /**
     * Lifetime starts at a fixed 20 ticks here, where Minecraft picks a random one.
     */
    public int f_107224_, f_107225_ = 20;
    public float f_107226_, f_107227_ = 1, f_107228_ = 1, f_107229_ = 1;

    protected Particle(ClientLevel level, double x, double y, double z) {
        this.level = level;
        f_107212_ = x;
        f_107213_ = y;
        f_107214_ = z;
    }

    public void m_5989_() {
        if (f_107224_++ >= f_107225_) {
            m_107274_();
            return;
        }
        f_107216_ -= 0.04D * f_107226_;
        m_6257_(f_107215_, f_107216_, f_107217_);
        f_107215_ *= 0.98D;
        f_107216_ *= 0.98D;
        f_107217_ *= 0.98D;
    }

    // stops on a solid block
    public void m_6257_(double dx, double dy, double dz) {
        // Any solid block at the target stops all motion here; Minecraft's particle slides along
        // block faces axis by axis.
        if (level.m_8055_(BlockPos.m_274561_(f_107212_ + dx, f_107213_ + dy, f_107214_ + dz)).isSolid()) {
            f_107215_ = f_107216_ = f_107217_ = 0;
            return;
        }
        f_107212_ += dx;
        f_107213_ += dy;
        f_107214_ += dz;
    }

    public abstract ParticleRenderType m_7556_();

    public void m_107253_(float r, float g, float b) {
        f_107227_ = r;
        f_107228_ = g;
        f_107229_ = b;
    }

    public void m_107257_(int lifetime) { f_107225_ = lifetime; }
    public void m_107274_() { removed = true; }
    public boolean isAlive() { return !removed; }
}

// Stand-in for Minecraft 1.20.1's net.minecraft.client.particle.ParticleRenderType.
package net.minecraft.client.particle;

public interface ParticleRenderType {
    ParticleRenderType f_107430_ = new ParticleRenderType() {};
}

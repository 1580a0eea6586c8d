// Stand-in for Minecraft 1.20.1's net.minecraft.world.effect.MobEffect.
package net.minecraft.world.effect;

public class MobEffect {
    public MobEffect(MobEffectCategory category, int color) {
    }
}

// Stand-in for Minecraft 1.20.1's net.minecraft.world.effect.MobEffects.
package net.minecraft.world.effect;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class MobEffects {
    public static final MobEffect f_19596_ = register("speed", MobEffectCategory.BENEFICIAL, 0x33EBFF);
    public static final MobEffect f_19597_ = register("slowness", MobEffectCategory.HARMFUL, 0x8BAFE0);
    public static final MobEffect f_19600_ = register("strength", MobEffectCategory.BENEFICIAL, 0xFFC700);
    public static final MobEffect f_19614_ = register("poison", MobEffectCategory.HARMFUL, 0x87A363);
    public static final MobEffect f_19615_ = register("wither", MobEffectCategory.HARMFUL, 0x736156);

    private static MobEffect register(String name, MobEffectCategory category, int color) {
        // Vanilla's attribute modifiers, such as speed's movement bonus, are not attached.
        MobEffect effect = new MobEffect(category, color);
        ForgeRegistries.MOB_EFFECTS.register(new ResourceLocation(name), effect);
        return effect;
    }
}

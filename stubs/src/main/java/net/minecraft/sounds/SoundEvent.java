// Stand-in for Minecraft 1.20.1's net.minecraft.sounds.SoundEvent.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public record SoundEvent(ResourceLocation f_11655_) {
    public static SoundEvent m_262824_(ResourceLocation id) {
        return new SoundEvent(id);
    }
}

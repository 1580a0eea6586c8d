// Stand-in for Minecraft 1.20.1's net.minecraft.sounds.SoundEvents: distinct sound constants named after their runtime fields.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_11874_ = sound("f_11874_");
    public static final SoundEvent f_11937_ = sound("f_11937_");
    public static final SoundEvent f_12008_ = sound("f_12008_");
    public static final SoundEvent f_12009_ = sound("f_12009_");
    public static final SoundEvent f_12010_ = sound("f_12010_");
    public static final SoundEvent f_12057_ = sound("f_12057_");
    public static final SoundEvent f_12059_ = sound("f_12059_");
    public static final SoundEvent f_12388_ = sound("f_12388_");
    public static final SoundEvent f_12467_ = sound("f_12467_");
    public static final SoundEvent f_12468_ = sound("f_12468_");
    public static final SoundEvent f_12469_ = sound("f_12469_");
    public static final SoundEvent f_12470_ = sound("f_12470_");
    public static final SoundEvent f_12618_ = sound("f_12618_");
    public static final SoundEvent f_12619_ = sound("f_12619_");
    public static final SoundEvent f_12621_ = sound("f_12621_");
    public static final SoundEvent f_12622_ = sound("f_12622_");
    public static final SoundEvent f_12624_ = sound("f_12624_");
    public static final SoundEvent f_144108_ = sound("f_144108_");

    /**
     * Unlike vanilla, none of these is registered.
     */
    private static SoundEvent sound(String field) {
        return SoundEvent.m_262824_(new ResourceLocation("minecraft", field));
    }
}

// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.attributes.Attributes.
package net.minecraft.world.entity.ai.attributes;

/**
 * Holds eight unregistered attributes; Minecraft's class also has attack speed, luck and more.
 */
public class Attributes {
    public static final Attribute f_22276_ = new Attribute("max_health", 20.0D, 1.0D, 1024.0D);
    public static final Attribute f_22277_ = new Attribute("follow_range", 32.0D, 0.0D, 2048.0D);
    public static final Attribute f_22278_ = new Attribute("knockback_resistance", 0.0D, 0.0D, 1.0D);
    public static final Attribute f_22279_ = new Attribute("movement_speed", 0.7D, 0.0D, 1024.0D);
    public static final Attribute f_22281_ = new Attribute("attack_damage", 2.0D, 0.0D, 2048.0D);
    public static final Attribute f_22282_ = new Attribute("attack_knockback", 0.0D, 0.0D, 5.0D);
    public static final Attribute f_22284_ = new Attribute("armor", 0.0D, 0.0D, 30.0D);
    public static final Attribute f_22285_ = new Attribute("armor_toughness", 0.0D, 0.0D, 20.0D);
}

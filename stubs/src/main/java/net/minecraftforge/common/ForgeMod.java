// Stand-in for Forge 47's net.minecraftforge.common.ForgeMod.
package net.minecraftforge.common;

import java.util.function.Supplier;
import net.minecraft.world.entity.ai.attributes.Attribute;

public class ForgeMod {
    private static final Attribute SWIM = new Attribute("forge.swim_speed", 1.0D, 0.0D, 1024.0D);
    public static final Supplier<Attribute> SWIM_SPEED = () -> SWIM;
}

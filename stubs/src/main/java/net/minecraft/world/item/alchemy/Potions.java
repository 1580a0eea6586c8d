// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.alchemy.Potions.
package net.minecraft.world.item.alchemy;

import java.util.HashMap;
import java.util.Map;

public class Potions {
    static final Map<String, Potion> BY_NAME = new HashMap<>();
    public static final Potion f_43598_ = register("empty");
    public static final Potion f_43599_ = register("water");

    private static Potion register(String name) {
        Potion potion = new Potion(name);
        BY_NAME.put(name, potion);
        return potion;
    }
}

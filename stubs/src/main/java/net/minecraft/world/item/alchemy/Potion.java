// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.alchemy.Potion.
package net.minecraft.world.item.alchemy;

public class Potion {
    final String name;

    public Potion(String name) {
        this.name = name;
    }
}

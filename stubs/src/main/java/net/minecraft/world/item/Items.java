// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.Items.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    public static final Item f_42383_ = register("iron_sword", new Item(new Item.Properties().m_41503_(250)));
    public static final Item f_42386_ = register("iron_axe", new Item(new Item.Properties().m_41503_(250)));
    public static final Item f_42385_ = register("iron_pickaxe", new Item(new Item.Properties().m_41503_(250)));
    public static final Item f_42409_ = register("flint_and_steel", new Item(new Item.Properties().m_41503_(64)));
    public static final Item f_42613_ = register("fire_charge", new Item(new Item.Properties()));
    public static final Item f_42000_ = register("torch", new Item(new Item.Properties()));
    public static final Item f_42462_ = register("leather_leggings", new ArmorItem(2, new Item.Properties().m_41503_(75)));
    public static final Item f_42470_ = register("iron_leggings", new ArmorItem(5, new Item.Properties().m_41503_(225)));
    /**
     * A plain item here, where the game's splash potion has its own item class that throws the
     * potion.
     */
    public static final Item f_42736_ = register("splash_potion", new Item(new Item.Properties()));

    private static Item register(String name, Item item) {
        ForgeRegistries.ITEMS.register(new ResourceLocation(name), item);
        return item;
    }
}

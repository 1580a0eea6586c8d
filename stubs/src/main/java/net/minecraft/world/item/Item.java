// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.Item.
package net.minecraft.world.item;

public class Item {
    private final int maxDamage;

    public Item(Properties properties) {
        this.maxDamage = properties.maxDamage;
    }

    public int m_41462_() { return maxDamage; }

    @Override
    public String toString() {
        return String.valueOf(net.minecraftforge.registries.ForgeRegistries.ITEMS.getKey(this));
    }

    public static class Properties {
        int maxDamage;

        /**
         * Sets damage only; the game also makes the item unstackable.
         */
        public Properties m_41503_(int damage) {
            maxDamage = damage;
            return this;
        }
    }
}

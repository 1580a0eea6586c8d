// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.ItemStack.
package net.minecraft.world.item;

import java.util.function.Consumer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null, 0);
    private final Item item;
    private int count;
    private int damage;
    private CompoundTag tag;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    /**
     * An empty stack gives null here, where the game gives the air item.
     */
    public Item m_41720_() { return m_41619_() ? null : item; }
    public boolean m_41619_() { return item == null || count <= 0; }
    public int m_41613_() { return count; }
    public void m_41774_(int amount) { count -= amount; }
    public boolean m_150930_(Item other) { return !m_41619_() && item == other; }
    public boolean m_204117_(TagKey<Item> tag) { return !m_41619_() && tag.contains(ForgeRegistries.ITEMS.getKey(item)); }
    public boolean m_41763_() { return !m_41619_() && item.m_41462_() > 0; }
    public int m_41773_() { return damage; }
    public CompoundTag m_41784_() { return tag == null ? tag = new CompoundTag() : tag; }
    public CompoundTag m_41783_() { return tag; }

    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        if (!m_41763_() || entity.m_9236_().m_5776_()) return;
        if (entity instanceof net.minecraft.world.entity.player.Player p && p.m_150110_().f_35937_) return;
        // Every point counts here; the game lets Unbreaking skip some.
        damage += amount;
        if (damage >= item.m_41462_()) {
            onBroken.accept(entity);
            m_41774_(1);
            damage = 0;
        }
    }

    @Override
    public String toString() {
        return m_41619_() ? "empty" : count + " " + item + (damage > 0 ? " (damage " + damage + ")" : "");
    }
}

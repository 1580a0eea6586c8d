// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.alchemy.PotionUtils: the potion kept in a stack's "Potion" tag.
package net.minecraft.world.item.alchemy;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class PotionUtils {
    public static Potion m_43579_(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag == null ? Potions.f_43598_ : Potions.BY_NAME.getOrDefault(tag.m_128461_("Potion"), Potions.f_43598_);
    }

    public static ItemStack m_43549_(ItemStack stack, Potion potion) {
        stack.m_41784_().m_128359_("Potion", potion.name);
        return stack;
    }
}

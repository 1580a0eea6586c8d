// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.EquipmentSlot.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    /**
     * There are only three slots and no slot type.
     */
    MAINHAND(0), OFFHAND(1), LEGS(1);

    private final int index;

    EquipmentSlot(int index) {
        this.index = index;
    }

    public int m_20749_() {
        return index;
    }
}

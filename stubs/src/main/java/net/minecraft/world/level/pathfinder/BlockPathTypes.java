// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.pathfinder.BlockPathTypes.
package net.minecraft.world.level.pathfinder;

public enum BlockPathTypes {
    BLOCKED(-1.0F), OPEN(0.0F), WALKABLE(0.0F), WALKABLE_DOOR(0.0F), WATER(8.0F), WATER_BORDER(8.0F), LAVA(-1.0F),
    DAMAGE_FIRE(16.0F), DOOR_WOOD_CLOSED(-1.0F), DOOR_IRON_CLOSED(-1.0F), DOOR_OPEN(0.0F);

    private final float malus;

    BlockPathTypes(float malus) {
        this.malus = malus;
    }

    public float m_77124_() {
        return malus;
    }
}

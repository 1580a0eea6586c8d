// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.state.properties.BlockSetType.
package net.minecraft.world.level.block.state.properties;

public record BlockSetType(boolean f_278463_) {
    public static final BlockSetType OAK = new BlockSetType(true);
    public static final BlockSetType IRON = new BlockSetType(false);
}

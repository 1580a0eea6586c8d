// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.Blocks.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
    public static final Block f_50016_ = register("air", new Block(Block.Kind.AIR));
    public static final Block f_50069_ = register("stone", new Block(Block.Kind.SOLID));
    public static final Block f_49990_ = register("water", new Block(Block.Kind.WATER));
    public static final Block f_49991_ = register("lava", new Block(Block.Kind.LAVA));
    public static final Block f_50083_ = register("fire", new Block(Block.Kind.FIRE));
    public static final Block f_50154_ = register("oak_door", new DoorBlock(BlockSetType.OAK));
    public static final Block f_50166_ = register("iron_door", new DoorBlock(BlockSetType.IRON));

    private static Block register(String name, Block block) {
        ForgeRegistries.BLOCKS.register(new ResourceLocation(name), block);
        return block;
    }
}

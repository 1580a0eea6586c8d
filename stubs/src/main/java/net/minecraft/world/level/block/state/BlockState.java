// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.state.BlockState (with Forge's getBlockPathType).
package net.minecraft.world.level.block.state;

import java.util.Map;
import java.util.TreeMap;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraftforge.registries.ForgeRegistries;

public final class BlockState {
    private final Block block;
    private final Map<String, Boolean> values;

    public BlockState(Block block, Map<String, Boolean> values) {
        this.block = block;
        this.values = new TreeMap<>(values);
    }

    public Block m_60734_() { return block; }
    public boolean m_60713_(Block other) { return block == other; }
    public boolean m_60795_() { return block.isAir(); }
    public boolean m_204336_(TagKey<Block> tag) { return tag.contains(ForgeRegistries.BLOCKS.getKey(block)); }
    public boolean m_61138_(BooleanProperty property) { return values.containsKey(property.name()); }

    public Boolean m_61143_(BooleanProperty property) {
        if (!m_61138_(property)) throw new IllegalArgumentException("Cannot get property " + property.name() + " of " + this);
        return values.get(property.name());
    }

    /**
     * Gives a new object each call, equal by value, where the game hands back one shared instance
     * per state.
     */
    public BlockState m_61124_(BooleanProperty property, Boolean value) {
        m_61143_(property);
        Map<String, Boolean> copy = new TreeMap<>(values);
        copy.put(property.name(), value);
        return new BlockState(block, copy);
    }

    public BlockPathTypes getBlockPathType(BlockGetter level, BlockPos pos, @Nullable Mob mob) {
        return block.pathType(this);
    }

    public boolean isSolid() {
        return block.isSolid(this);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlockState s && s.block == block && s.values.equals(values);
    }

    @Override
    public int hashCode() {
        return block.hashCode() * 31 + values.hashCode();
    }

    @Override
    public String toString() {
        return ForgeRegistries.BLOCKS.getKey(block) + (values.isEmpty() ? "" : values.toString());
    }
}

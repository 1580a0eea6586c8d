// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.DoorBlock: one block of a door, closed unless OPEN.
package net.minecraft.world.level.block;

import java.util.Map;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.pathfinder.BlockPathTypes;

public class DoorBlock extends Block {
    private final BlockSetType type;

    public DoorBlock(BlockSetType type) {
        // Only the open property exists here; a real door state also holds facing, half, hinge and
        // powered.
        super(Kind.DOOR, Map.of(BlockStateProperties.f_61446_.name(), false));
        this.type = type;
    }

    public BlockSetType m_278711_() {
        return type;
    }

    @Override
    public boolean isSolid(BlockState state) {
        return !state.m_61143_(BlockStateProperties.f_61446_);
    }

    @Override
    public BlockPathTypes pathType(BlockState state) {
        if (state.m_61143_(BlockStateProperties.f_61446_)) return BlockPathTypes.DOOR_OPEN;
        return type.f_278463_() ? BlockPathTypes.DOOR_WOOD_CLOSED : BlockPathTypes.DOOR_IRON_CLOSED;
    }
}

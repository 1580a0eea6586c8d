// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.Block: a kind of block that is solid, a fluid or open.
package net.minecraft.world.level.block;

import java.util.Map;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.BlockPathTypes;

public class Block {
    public enum Kind { AIR, SOLID, WATER, LAVA, FIRE, DOOR }

    private final Kind kind;
    private final BlockState defaultState;

    public Block(Kind kind) {
        this(kind, Map.of());
    }

    protected Block(Kind kind, Map<String, Boolean> properties) {
        this.kind = kind;
        this.defaultState = new BlockState(this, properties);
    }

    public BlockState m_49966_() { return defaultState; }
    public Kind kind() { return kind; }
    public boolean isAir() { return kind == Kind.AIR; }

    public boolean isSolid(BlockState state) {
        return kind == Kind.SOLID;
    }

    public BlockPathTypes pathType(BlockState state) {
        return switch (kind) {
            case AIR -> BlockPathTypes.OPEN;
            case SOLID -> BlockPathTypes.BLOCKED;
            case WATER -> BlockPathTypes.WATER;
            case LAVA -> BlockPathTypes.LAVA;
            case FIRE -> BlockPathTypes.DAMAGE_FIRE;
            // Whatever the state, this gives DOOR_OPEN, whereas Minecraft's walk evaluator marks a
            // closed door DOOR_WOOD_CLOSED or DOOR_IRON_CLOSED.
            case DOOR -> BlockPathTypes.DOOR_OPEN;
        };
    }
}

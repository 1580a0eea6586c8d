// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.pathfinder.Path: block positions to walk through.
package net.minecraft.world.level.pathfinder;

import java.util.List;
import net.minecraft.core.BlockPos;

public class Path {
    private final List<BlockPos> nodes;
    private final boolean reached;
    private int nextNodeIndex;

    public Path(List<BlockPos> nodes, boolean reached) {
        this.nodes = nodes;
        this.reached = reached;
    }

    public boolean m_77403_() { return reached; }
    public boolean m_77392_() { return nextNodeIndex >= nodes.size(); }
    public void m_77374_() { nextNodeIndex++; }
    public int m_77398_() { return nodes.size(); }
    public BlockPos m_77400_() { return nodes.get(nextNodeIndex); }
}

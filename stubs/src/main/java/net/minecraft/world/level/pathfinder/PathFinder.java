// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.pathfinder.PathFinder: A* over the evaluator's steps.
package net.minecraft.world.level.pathfinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class PathFinder {
    private final NodeEvaluator nodeEvaluator;
    private final int maxVisitedNodes;

    public PathFinder(NodeEvaluator nodeEvaluator, int maxVisitedNodes) {
        this.nodeEvaluator = nodeEvaluator;
        this.maxVisitedNodes = maxVisitedNodes;
    }

    private static double distance(BlockPos a, BlockPos b) {
        return Math.sqrt(a.m_123331_(b));
    }

    /**
     * There is no range limit here; the game stops expanding a node once the distance walked to it
     * reaches the range it is given.
     */
    public Path findPath(Level level, Mob mob, BlockPos start, BlockPos target, int accuracy) {
        nodeEvaluator.m_6028_(level, mob);
        record Open(BlockPos pos, double f) {}
        Map<BlockPos, Double> cost = new HashMap<>();
        Map<BlockPos, BlockPos> cameFrom = new HashMap<>();
        PriorityQueue<Open> open = new PriorityQueue<>((a, b) -> Double.compare(a.f, b.f));
        cost.put(start, 0.0D);
        open.add(new Open(start, distance(start, target)));
        BlockPos best = start;
        boolean reached = false;
        int visited = 0;
        while (!open.isEmpty() && visited++ < maxVisitedNodes) {
            BlockPos pos = open.poll().pos;
            if (distance(pos, target) < distance(best, target)) best = pos;
            int manhattan = Math.abs(pos.m_123341_() - target.m_123341_()) + Math.abs(pos.m_123342_() - target.m_123342_())
                    + Math.abs(pos.m_123343_() - target.m_123343_());
            if (manhattan <= accuracy) {
                best = pos;
                reached = true;
                break;
            }
            for (NodeEvaluator.Step step : nodeEvaluator.neighbours(pos)) {
                double g = cost.get(pos) + step.cost();
                if (g < cost.getOrDefault(step.pos(), Double.MAX_VALUE)) {
                    cost.put(step.pos(), g);
                    cameFrom.put(step.pos(), pos);
                    open.add(new Open(step.pos(), g + distance(step.pos(), target)));
                }
            }
        }
        List<BlockPos> nodes = new ArrayList<>();
        for (BlockPos p = best; p != null; p = cameFrom.get(p)) nodes.add(p);
        Collections.reverse(nodes);
        return new Path(nodes, reached);
    }
}

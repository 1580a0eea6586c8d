// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.navigation.GroundPathNavigation.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.level.pathfinder.PathFinder;
import net.minecraft.world.level.pathfinder.WalkNodeEvaluator;

public class GroundPathNavigation extends PathNavigation {
    public GroundPathNavigation(Mob mob, Level level) {
        super(mob, level);
    }

    @Override
    protected PathFinder m_5532_(int maxVisitedNodes) {
        // Door passing stays off here; Minecraft's ground navigation enables it when creating the
        // evaluator.
        f_26508_ = new WalkNodeEvaluator();
        return new PathFinder(f_26508_, maxVisitedNodes);
    }

    @Override
    public Path m_7864_(BlockPos target, int accuracy) {
        BlockPos pos = target;
        for (int i = 0; i < 64 && f_26495_.m_8055_(pos.m_7495_()).m_60795_(); i++) pos = pos.m_7495_();
        for (int i = 0; i < 64 && f_26495_.m_8055_(pos).isSolid(); i++) pos = pos.m_7494_();
        return super.m_7864_(pos, accuracy);
    }

    public void m_26477_(boolean canOpenDoors) {
        f_26508_.m_77351_(canOpenDoors);
    }
}

// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.goal.RandomSwimmingGoal: an idle filler.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class RandomSwimmingGoal extends Goal {
    public RandomSwimmingGoal(PathfinderMob mob, double speed, int interval) {
    }

    @Override
    public boolean m_8036_() {
        return false;
    }
}

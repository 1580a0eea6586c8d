// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.goal.GoalSelector: runs goals by priority and flags, every tick.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class GoalSelector {
    private static final class Wrapped {
        final int priority;
        final Goal goal;
        boolean running;

        Wrapped(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }
    }

    private final List<Wrapped> goals = new ArrayList<>();
    private final Map<Goal.Flag, Wrapped> lockedFlags = new EnumMap<>(Goal.Flag.class);

    public void m_25352_(int priority, Goal goal) {
        goals.add(new Wrapped(priority, goal));
        goals.sort((a, b) -> Integer.compare(a.priority, b.priority));
    }

    public void m_262460_(Predicate<Goal> filter) {
        for (Wrapped w : List.copyOf(goals)) {
            if (filter.test(w.goal)) {
                if (w.running) stop(w);
                goals.remove(w);
            }
        }
    }

    public List<Goal> runningGoals() {
        return goals.stream().filter(w -> w.running).map(w -> w.goal).toList();
    }

    public List<Goal> allGoals() {
        return goals.stream().map(w -> w.goal).toList();
    }

    private void stop(Wrapped w) {
        w.running = false;
        w.goal.m_8041_();
        lockedFlags.values().removeIf(holder -> holder == w);
    }

    /**
     * No disabled-flag check happens here, unlike Minecraft's selector.
     */
    public void m_25373_() {
        for (Wrapped w : List.copyOf(goals)) {
            if (w.running && !w.goal.m_8045_()) stop(w);
        }
        for (Wrapped w : List.copyOf(goals)) {
            if (w.running || !goals.contains(w)) continue;
            boolean free = w.goal.m_7684_().stream().allMatch(flag -> {
                Wrapped holder = lockedFlags.get(flag);
                // A lower-priority holder gives way here even when it cannot be interrupted;
                // Minecraft's selector requires it to allow interruption.
                return holder == null || holder.priority > w.priority;
            });
            if (!free || !w.goal.m_8036_()) continue;
            for (Goal.Flag flag : w.goal.m_7684_()) {
                Wrapped holder = lockedFlags.get(flag);
                if (holder != null && holder.running) stop(holder);
                lockedFlags.put(flag, w);
            }
            w.running = true;
            w.goal.m_8056_();
        }
        for (Wrapped w : List.copyOf(goals)) {
            if (w.running) w.goal.m_8037_();
        }
    }
}

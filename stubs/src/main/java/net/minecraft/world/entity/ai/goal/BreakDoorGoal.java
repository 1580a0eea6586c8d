// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.goal.BreakDoorGoal: counts up to the break time, then removes the door.
package net.minecraft.world.entity.ai.goal;

import java.util.function.Predicate;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public abstract class BreakDoorGoal extends DoorInteractGoal {
    private final Predicate<Difficulty> validDifficulties;
    protected int f_25087_;

    public BreakDoorGoal(Mob mob, Predicate<Difficulty> validDifficulties) {
        super(mob);
        this.validDifficulties = validDifficulties;
    }

    protected abstract int m_25100_();

    private boolean validDifficulty() {
        return validDifficulties.test(f_25189_.m_9236_().m_46791_());
    }

    @Override
    public boolean m_8045_() {
        return f_25087_ <= m_25100_() && !m_25200_() && validDifficulty()
                && Vec3.m_82512_(f_25190_).m_82557_(f_25189_.m_20182_()) < 4.0D;
    }

    @Override
    public void m_8056_() {
        f_25087_ = 0;
    }

    @Override
    public void m_8037_() {
        // Only removes the door here; Minecraft also shows cracking progress, plays break sounds
        // and particles.
        if (++f_25087_ == m_25100_() && validDifficulty()) {
            f_25189_.m_9236_().m_7471_(f_25190_, false);
        }
    }
}

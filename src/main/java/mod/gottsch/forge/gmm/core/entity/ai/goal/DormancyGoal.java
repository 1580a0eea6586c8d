package mod.gottsch.forge.gmm.core.entity.ai.goal;

import java.util.EnumSet;

import mod.gottsch.forge.gmm.core.entity.monster.IDormantMob;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

/**
 * Keeps a dormant or waking mob still. While dormant it holds no target and wakes when a
 * survival/adventure player comes within wake range; while waking it counts down the wake
 * duration before clearing the waking state. Claims movement, look, jump and target control so
 * no other goal runs while the mob is inert.
 */
public class DormancyGoal extends Goal {
    /**
     * Ticks after spawn during which a dormant mob cannot be woken.
     */
    private static final int SPAWN_GRACE_TICKS = 60;

	/**
	 * Counts ticks spent waking. It is reset on start and on each wake, so the countdown always
	 * runs from the wake.
	 */
	private int wakeTicks;

    private final Mob mob;
    private final IDormantMob dormant;

    private final double wakeRange;

    public DormancyGoal(Mob mob, double wakeRange) {
        this.mob = mob;
        this.dormant = (IDormantMob) mob;
        this.wakeRange = wakeRange;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK, Flag.JUMP, Flag.TARGET));
    }

    @Override
    public boolean m_8036_() {
        return dormant.isInert();
    }
    
    @Override
    public boolean m_8045_() {
        return dormant.isInert();
    }

	@Override
    public void m_8056_() {
		wakeTicks = 0;
		mob.m_21573_().m_26573_();
	}

    @Override
    public void m_8037_() {
        // hold the mob in place horizontally, leaving vertical motion untouched
        mob.m_20334_(0.0D, mob.m_20184_().f_82480_, 0.0D);

        // The target is cleared on every dormant tick, including during the grace period, so a
        // dormant mob never holds one.
        if (dormant.isDormant()) {
            mob.m_6710_(null);

            // For the first SPAWN_GRACE_TICKS of mob.f_19797_ the player check is skipped
            // entirely, so nothing can wake the mob yet.
            if (mob.f_19797_ < SPAWN_GRACE_TICKS) {
                return;
            }

            Player player = mob.m_9236_().m_45930_(mob, wakeRange);
            // A null result, or a player failing either check, leaves the mob dormant.
            if (player != null && !player.m_7500_() && !player.m_5833_()) {
                dormant.wake();
                wakeTicks = 0;
            }
            return;
        }

        // The pre-increment runs only while waking. A wake duration of 40 clears on the 40th
        // waking tick, and a duration of 0 or less clears on the first.
        if (dormant.isWaking() && ++wakeTicks >= dormant.getWakeDuration()) {
            dormant.setWaking(false);
        }
    }
}

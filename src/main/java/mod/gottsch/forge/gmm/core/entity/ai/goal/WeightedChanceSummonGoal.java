/*
 * One-shot goal: m_8036_ runs the cooldown and the chance roll, m_8045_ always returns false so
 * each start is a single pass, and m_8056_ creates the mobs. The cooldown only counts down while
 * there is a live target on a server level, because those checks return first. When it reaches 0
 * it is reset to cooldownTime before the roll, so a failed roll also waits a full cooldown. Each
 * mob is placed near the summoner, takes its target and is added to the level last.
 */
package mod.gottsch.forge.gmm.core.entity.ai.goal;

import mod.gottsch.forge.gmm.core.entity.monster.GMMMonster;
import mod.gottsch.forge.gottschcore.random.WeightedCollection;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.goal.Goal;

/**
 * With a live target, once its cooldown has run out and a chance roll (percent) passes, summons
 * min..max mobs picked by weight around the summoner; they take it as owner and its target.
 */
public class WeightedChanceSummonGoal extends Goal {
	private final Mob summoner;
	private final int cooldownTime;
	private final double chance;
	private final WeightedCollection<Double, EntityType<? extends Mob>> mobs;
	private final int min;
	private final int max;
	/**
	 * Starts at 0, so the first check with a valid target rolls at once.
	 */
	private int cooldown;

	public WeightedChanceSummonGoal(Mob summoner, int cooldownTime, double chance,
			WeightedCollection<Double, EntityType<? extends Mob>> mobs, int min, int max) {
		this.summoner = summoner;
		this.cooldownTime = cooldownTime;
		this.chance = chance;
		this.mobs = mobs;
		this.min = min;
		this.max = max;
	}

	@Override
	public boolean m_8036_() {
		LivingEntity target = this.summoner.m_5448_();
		if (target == null || !target.m_6084_() || !(this.summoner.m_9236_() instanceof ServerLevel)) {
			return false;
		}
		if (this.cooldown > 0) {
			this.cooldown--;
			return false;
		}
		this.cooldown = this.cooldownTime;
		// chance is a percent: the random draw times 100 must be below it, so chance 25 needs a
		// draw under 0.25.
		return this.summoner.m_217043_().m_188500_() * 100.0D < this.chance;
	}

	@Override
	public boolean m_8045_() {
		return false;
	}

	@Override
	public void m_8056_() {
		ServerLevel level = (ServerLevel) this.summoner.m_9236_();
		// min plus a draw below max - min + 1: min 1 and max 3 give 1, 2 or 3. Math.max keeps the
		// bound at 1 or more when max is below min, which leaves count at min.
		int count = this.min + this.summoner.m_217043_().m_188503_(Math.max(1, this.max - this.min + 1));
		for (int i = 0; i < count; i++) {
			Mob mob = this.mobs.next().m_20615_(level);
			mob.m_7678_(this.summoner.m_20208_(2.0D), this.summoner.m_20186_(), this.summoner.m_20262_(2.0D),
					this.summoner.m_146908_(), 0.0F);
			// Uses the difficulty at the new mob's own position and MobSpawnType.MOB_SUMMONED,
			// with both data arguments null.
			mob.m_6518_(level, level.m_6436_(mob.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
			if (mob instanceof GMMMonster monster) {
				// Only GMMMonster mobs get an owner link; other types still take the target.
				monster.setOwner(this.summoner);
			}
			mob.m_6710_(this.summoner.m_5448_());
			// Added last, once position, spawn data, owner and target are set.
			level.m_7967_(mob);
		}
	}
}

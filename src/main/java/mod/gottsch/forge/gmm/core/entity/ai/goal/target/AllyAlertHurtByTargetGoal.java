package mod.gottsch.forge.gmm.core.entity.ai.goal.target;

import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;

/**
 * Retaliates against its attacker and alerts the allies of the tag around it that have no
 * target.
 */
public class AllyAlertHurtByTargetGoal extends HurtByTargetGoal {
	private final TagKey<EntityType<?>> allies;

	public AllyAlertHurtByTargetGoal(PathfinderMob mob, TagKey<EntityType<?>> allies) {
		super(mob);
		this.allies = allies;
	}

	@Override
	public void m_8056_() {
		super.m_8056_();
		alertAllies(this.f_26135_, this.f_26135_.m_5448_(), allies);
	}

	/** Gives the target to each live mob of the ally tag within follow range that has none. */
	static void alertAllies(Mob mob, LivingEntity target, TagKey<EntityType<?>> allies) {
		if (target == null) {
			return;
		}
		double range = mob.m_21133_(Attributes.f_22277_);
		for (Mob ally : mob.m_9236_().m_6443_(Mob.class, mob.m_20191_().m_82377_(range, 10.0D, range),
				m -> m != mob && m.m_6084_() && m.m_5448_() == null && m.m_6095_().m_204039_(allies))) {
			ally.m_6710_(target);
		}
	}
}

package mod.gottsch.forge.gmm.core.entity.ai.goal.target;

import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;

/**
 * Targets the nearest attackable entity and alerts the allies of the tag around it that have no
 * target.
 */
public class AllyAlertNearestAttackableTargetGoal<T extends LivingEntity> extends NearestAttackableTargetGoal<T> {
	private final TagKey<EntityType<?>> allies;

	public AllyAlertNearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee, TagKey<EntityType<?>> allies) {
		super(mob, targetType, mustSee);
		this.allies = allies;
	}

	@Override
	public void m_8056_() {
		super.m_8056_();
		AllyAlertHurtByTargetGoal.alertAllies(this.f_26135_, this.f_26050_, allies);
	}
}

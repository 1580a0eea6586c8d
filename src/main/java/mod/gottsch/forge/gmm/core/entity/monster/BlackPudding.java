/*
 * An ooze monster that keeps one float size scale in synced entity data, starting at 1.0, writes
 * it to its save tag under "sizeScale" and reads it back only when that key is present.
 */
package mod.gottsch.forge.gmm.core.entity.monster;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.*;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

/**
 * A black pudding: an ooze with a size scale, synched to the client and saved.
 */
public class BlackPudding extends GMMMonster {
	private static final EntityDataAccessor<Float> SIZE_SCALE = SynchedEntityData.m_135353_(BlackPudding.class, EntityDataSerializers.f_135029_);

	public BlackPudding(EntityType<? extends Monster> entityType, Level level) {
		super(entityType, level);
	}

	public static AttributeSupplier.Builder createAttributes() {
		// Three attributes set over the Monster base set, at 30, 0.2 and 4.
		return Monster.m_33035_().m_22268_(Attributes.f_22276_, 30.0D).m_22268_(Attributes.f_22279_, 0.2D).m_22268_(Attributes.f_22281_, 4.0D);
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
		this.f_19804_.m_135372_(SIZE_SCALE, 1.0F);
	}

	public float getSizeScale() {
		return this.f_19804_.m_135370_(SIZE_SCALE);
	}

	@Override
	public void m_7380_(CompoundTag tag) {
		super.m_7380_(tag);
		tag.m_128350_("sizeScale", getSizeScale());
	}

	@Override
	public void m_7378_(CompoundTag tag) {
		super.m_7378_(tag);
		// A tag without the key leaves the current value, so the pudding keeps its 1.0 default.
		if (tag.m_128441_("sizeScale")) {
			this.f_19804_.m_135381_(SIZE_SCALE, tag.m_128457_("sizeScale"));
		}
	}
}

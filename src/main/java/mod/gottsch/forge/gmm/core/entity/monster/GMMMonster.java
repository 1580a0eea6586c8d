package mod.gottsch.forge.gmm.core.entity.monster;

import java.util.UUID;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

/**
 * Base of the mod's monsters: remembers the mob that summoned it.
 */
public abstract class GMMMonster extends Monster {
	private static final String OWNER_TAG = "owner";

	/**
	 * Leaves out the owner. Set in m_8097_, which runs before the Mob constructor calls m_8099_,
	 * so target goals can take it.
	 */
	protected Predicate<LivingEntity> playerNotOwner;

	@Nullable
	private UUID ownerId;

	protected GMMMonster(EntityType<? extends Monster> entityType, Level level) {
		super(entityType, level);
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
		this.playerNotOwner = entity -> this.ownerId == null || !this.ownerId.equals(entity.m_20148_());
	}

	public void setOwner(@Nullable Entity owner) {
		this.ownerId = owner == null ? null : owner.m_20148_();
	}

	@Nullable
	public UUID getOwnerId() {
		return ownerId;
	}

	/** The owner, while it is in this level. */
	@Nullable
	public LivingEntity getOwner() {
		if (ownerId != null && m_9236_() instanceof ServerLevel level && level.m_8791_(ownerId) instanceof LivingEntity owner) {
			return owner;
		}
		return null;
	}

	@Override
	public void m_7380_(CompoundTag tag) {
		super.m_7380_(tag);
		if (ownerId != null) {
			tag.m_128362_(OWNER_TAG, ownerId);
		}
	}

	@Override
	public void m_7378_(CompoundTag tag) {
		super.m_7378_(tag);
		this.ownerId = tag.m_128403_(OWNER_TAG) ? tag.m_128342_(OWNER_TAG) : null;
	}
}

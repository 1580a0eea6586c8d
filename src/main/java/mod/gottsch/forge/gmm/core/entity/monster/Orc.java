/*
 * A melee monster carrying one synced byte, which is rolled when it spawns, saved under "data" and
 * read back on load. Its goals are set in m_8099_: float, melee unless isRanged, stroll and look,
 * with retaliation and the nearest player as targets. On spawn it first gets its main-hand item,
 * then rolls the byte, and only then runs the inherited spawn logic.
 */
package mod.gottsch.forge.gmm.core.entity.monster;

import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

/**
 * Orc: a melee brute with a synced data byte (its look) picked at spawn.
 */
public class Orc extends GMMMonster {
	private static final EntityDataAccessor<Byte> DATA = SynchedEntityData.m_135353_(Orc.class, EntityDataSerializers.f_135027_);
	private static final String DATA_TAG = "data";

	public Orc(EntityType<? extends Monster> entityType, Level level) {
		super(entityType, level);
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
		// Starts at 0 until the spawn roll or a loaded tag sets it.
		this.f_19804_.m_135372_(DATA, (byte) 0);
	}

	@Override
	protected void m_8099_() {
		this.f_21345_.m_25352_(0, new FloatGoal(this));
		// m_8099_ runs from the Mob constructor, so an override of isRanged must not read fields
		// declared in a subclass, because they are not yet assigned at that point.
		if (!isRanged()) {
			this.f_21345_.m_25352_(4, new MeleeAttackGoal(this, 1.0D, false));
		}
		this.f_21345_.m_25352_(6, new WaterAvoidingRandomStrollGoal(this, 1.0D));
		this.f_21345_.m_25352_(7, new LookAtPlayerGoal(this, Player.class, 8.0F));
		this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
		// Lower numbers take precedence, so retaliation at 1 picks a target before the
		// nearest-player search at 2.
		this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
		this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
	}

	/** A ranged orc keeps its distance instead of closing to melee. */
	public boolean isRanged() {
		// This class returns false, so it always gets the melee goal.
		return false;
	}

	public byte getData() {
		return this.f_19804_.m_135370_(DATA);
	}

	public void setData(byte data) {
		this.f_19804_.m_135381_(DATA, data);
	}

	@Nullable
	@Override
	public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType,
			@Nullable SpawnGroupData groupData, @Nullable CompoundTag tag) {
		m_213945_(this.f_19796_, difficulty);
		// A bound of 15 gives a byte from 0 to 14.
		setData((byte) this.f_19796_.m_188503_(15));
		return super.m_6518_(level, difficulty, spawnType, groupData, tag);
	}

	@Override
	protected void m_213945_(RandomSource random, DifficultyInstance difficulty) {
		// The random source and difficulty are ignored, so every spawn gets the same main-hand
		// item.
		this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42386_));
	}

	@Override
	public void m_7380_(CompoundTag tag) {
		super.m_7380_(tag);
		tag.m_128344_(DATA_TAG, getData());
	}

	@Override
	public void m_7378_(CompoundTag tag) {
		super.m_7378_(tag);
		// Set from the tag whether or not the key is present.
		setData(tag.m_128445_(DATA_TAG));
	}
}

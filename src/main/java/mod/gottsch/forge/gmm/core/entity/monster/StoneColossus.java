/*
 * Implements a large melee mob that starts dormant, since DORMANT defaults to true. DormancyGoal
 * sits at the top goal priority, and any hit that lands calls wake(); goals for slamming, stalking
 * and melee sit below it. Six boolean flags live in synced entity data, and the interface setters
 * write them there. Each tick on the side where the level's m_5776_() is true, the matching
 * start-tick field records the tick a flag turned on and goes back to -1 when it turns off. Only
 * the dormant flag goes into saved data, and incoming damage is rescaled by source before the
 * parent handles it.
 */
package mod.gottsch.forge.gmm.core.entity.monster;

import mod.gottsch.forge.gmm.core.entity.ai.goal.DormancyGoal;
import mod.gottsch.forge.gmm.core.entity.ai.goal.GroundSlamGoal;
import mod.gottsch.forge.gmm.core.entity.ai.goal.StalkGoal;
import mod.gottsch.forge.gmm.core.entity.ai.goal.TallMeleeAttackGoal;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Stone Colossus: stands dormant until something comes within {@value #WAKE_RANGE}
 * blocks or it is hurt, then wakes, stalks its target, slams the ground and brawls
 * in melee.
 *
 * Animation states (wake, slam, burst, hurl) are synced through entity data; the
 * client records the tick each one started.
 */
public class StoneColossus extends GMMMonster implements IDormantMob, ISlammingMob, IBurstingMob, IHurlingMob {

	/**
	 * Each flag is registered against this class's synced data; m_8097_ starts all of them false
	 * except DORMANT.
	 */
	private static final EntityDataAccessor<Boolean> DORMANT = SynchedEntityData.m_135353_(StoneColossus.class, EntityDataSerializers.f_135035_);
	private static final EntityDataAccessor<Boolean> WAKING = SynchedEntityData.m_135353_(StoneColossus.class, EntityDataSerializers.f_135035_);
	private static final EntityDataAccessor<Boolean> SLAMMING = SynchedEntityData.m_135353_(StoneColossus.class, EntityDataSerializers.f_135035_);
	private static final EntityDataAccessor<Boolean> BURSTING = SynchedEntityData.m_135353_(StoneColossus.class, EntityDataSerializers.f_135035_);
	private static final EntityDataAccessor<Boolean> BURST_LEFT_FIST = SynchedEntityData.m_135353_(StoneColossus.class, EntityDataSerializers.f_135035_);
	private static final EntityDataAccessor<Boolean> HURLING = SynchedEntityData.m_135353_(StoneColossus.class, EntityDataSerializers.f_135035_);

	/**
	 * Key for the only flag written to saved data; the animation flags are not saved, so after a
	 * reload they start from their m_8097_ defaults.
	 */
	private static final String DORMANT_TAG = "dormant";

	private static final double WAKE_RANGE = 8D;
	/**
	 * Exposed only through getWakeDuration(); nothing else in this class reads it.
	 */
	private static final int WAKE_DURATION = 40;

	private static final double STALK_RANGE = 32D;
	private static final double STALK_ARRIVE_DISTANCE = 2D;

	/**
	 * These four values go straight to GroundSlamGoal in m_8099_; the slam windup and recovery
	 * counts are exposed only through getters.
	 */
	private static final double SLAM_TRIGGER_RANGE = 5D;
	private static final double SLAM_RADIUS = 6D;
	private static final float SLAM_DAMAGE = 8F;
	private static final int SLAM_WINDUP_TICKS = 25;
	private static final int SLAM_RECOVERY_TICKS = 15;
	private static final int SLAM_COOLDOWN_TICKS = 140;

	/**
	 * Burst and hurl timings are reported only through their getters; m_8099_ registers no goal
	 * that receives them.
	 */
	private static final int BURST_WINDUP_TICKS = 20;
	private static final int BURST_RECOVERY_TICKS = 10;

	private static final int HURL_WINDUP_TICKS = 30;
	private static final int HURL_RECOVERY_TICKS = 12;

	private static final int MELEE_INTERVAL_TICKS = 45;
	/**
	 * Multipliers used in m_6469_ before the parent sees the amount: 0.5 for sources in the
	 * damage-type tag checked there, 1.75 when the causing living entity holds an item in the
	 * checked item tag.
	 */
	private static final float PROJECTILE_DAMAGE_SCALE = 0.5F;
	private static final float PICKAXE_DAMAGE_SCALE = 1.75F;

	/**
	 * -1 means the matching flag was off at the last recorded tick; any other value is the
	 * f_19797_ at which the flag was first seen on.
	 */
	private int wakeAnimStartTick = -1;
	private int slamAnimStartTick = -1;
	private int burstAnimStartTick = -1;
	private int hurlAnimStartTick = -1;

	public StoneColossus(EntityType<? extends Monster> entityType, Level level) {
		super(entityType, level);
		// large xp reward
		f_21364_ = 50;
	}

	/**
	 * Unlike OrcWarlord, this method makes no super call, so it contributes only the goals listed
	 * here. In f_21346_, retaliation at 1 is preferred over player targeting at 2.
	 */
	@Override
	protected void m_8099_() {
		// dormancy first, then slam, stalk and melee; the lower priority goals are vanilla fillers.
		this.f_21345_.m_25352_(0, new DormancyGoal(this, WAKE_RANGE));
		this.f_21345_.m_25352_(2, new GroundSlamGoal(this, SLAM_TRIGGER_RANGE, SLAM_RADIUS, SLAM_DAMAGE, SLAM_COOLDOWN_TICKS));
		this.f_21345_.m_25352_(3, new StalkGoal(this, 1.0D, STALK_RANGE, STALK_ARRIVE_DISTANCE));
		this.f_21345_.m_25352_(4, new TallMeleeAttackGoal(this, 1.0D, true, MELEE_INTERVAL_TICKS));
		this.f_21345_.m_25352_(6, new WaterAvoidingRandomStrollGoal(this, 0.6D));
		this.f_21345_.m_25352_(7, new LookAtPlayerGoal(this, Player.class, 10F));
		this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));

		this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
		this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
	}

	public static AttributeSupplier.Builder createAttributes() {
		return Monster.m_33035_()
			.m_22268_(Attributes.f_22276_, 120D) // MAX_HEALTH
			.m_22268_(Attributes.f_22281_, 11D)  // ATTACK_DAMAGE
			.m_22268_(Attributes.f_22282_, 2D)   // ATTACK_KNOCKBACK
			.m_22268_(Attributes.f_22278_, 1.0D) // KNOCKBACK_RESISTANCE
			.m_22268_(Attributes.f_22284_, 14D)  // ARMOR
			.m_22268_(Attributes.f_22285_, 6D)   // ARMOR_TOUGHNESS
			.m_22268_(Attributes.f_22277_, 32D)  // FOLLOW_RANGE
			.m_22268_(Attributes.f_22279_, 0.19D); // MOVEMENT_SPEED
	}

	// immune to two damage types; projectiles deal half damage, pickaxes deal extra.
	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		// Rejected outright, so these two damage types never reach super and never wake the
		// colossus.
		if (source.m_276093_(DamageTypes.f_268612_) || source.m_276093_(DamageTypes.f_268613_)) {
			return false;
		}
		float scaled = amount;
		// The tag check wins over the held-item check, so a projectile-tagged hit from a holder of
		// the tagged item is halved, not boosted. For example, 10 projectile damage becomes 5,
		// while an 8-point hit from a holder of the tagged item becomes 14.
		if (source.m_269533_(DamageTypeTags.f_268524_)) {
			scaled *= PROJECTILE_DAMAGE_SCALE;
		} else {
			// When m_7639_() is null or not a LivingEntity, the amount passes through unchanged.
			if (source.m_7639_() instanceof LivingEntity attacker && attacker.m_21205_().m_204117_(ItemTags.f_271360_)) {
				scaled *= PICKAXE_DAMAGE_SCALE;
			}
		}
		// The parent receives the scaled amount, and wake() runs only if super reports that the
		// hit landed.
		boolean hurt = super.m_6469_(source, scaled);
		if (hurt) {
			// being hurt always wakes the colossus
			wake();
		}
		return hurt;
	}

	// cannot receive these two effects
	@Override
	public boolean m_7301_(MobEffectInstance effect) {
		// Compared by identity against the two effects; any other effect is left to the parent.
		if (effect.m_19544_() == MobEffects.f_19614_ || effect.m_19544_() == MobEffects.f_19615_) {
			return false;
		}
		return super.m_7301_(effect);
	}

	@Override
	public boolean m_6040_() {
		return true;
	}
	@Override
	public boolean m_6094_() {
		return !isDormant();
	}

	@Override
	protected void m_7324_(Entity entity) {
		// a dormant colossus doesn't push other entities
		if (!isDormant()) {
			super.m_7324_(entity);
		}
	}

	@Override
	public void m_8097_() {
		super.m_8097_();
		// A new colossus starts dormant; only m_7378_ or setDormant changes that.
		this.f_19804_.m_135372_(DORMANT, true);
		this.f_19804_.m_135372_(WAKING, false);
		this.f_19804_.m_135372_(SLAMMING, false);
		this.f_19804_.m_135372_(BURSTING, false);
		this.f_19804_.m_135372_(BURST_LEFT_FIST, false);
		this.f_19804_.m_135372_(HURLING, false);
	}

	@Override
	public void m_7380_(CompoundTag tag) {
		super.m_7380_(tag);
		// Reads the synced flag, so whatever value is current at save time is stored.
		tag.m_128379_(DORMANT_TAG, isDormant());
	}

	@Override
	public void m_7378_(CompoundTag tag) {
		super.m_7378_(tag);
		// Applied only when the key exists; a tag without it leaves the current value, which for a
		// fresh colossus is the true set in m_8097_.
		if (tag.m_128441_(DORMANT_TAG)) {
			setDormant(tag.m_128471_(DORMANT_TAG));
		}
	}

	@Override
	public boolean isDormant() {
		return this.f_19804_.m_135370_(DORMANT);
	}

	@Override
	public void setDormant(boolean dormant) {
		// Writing synced data lets the change reach tracking clients; the other flag setters below
		// work the same way.
		this.f_19804_.m_135381_(DORMANT, dormant);
	}

	@Override
	public boolean isWaking() {
		return this.f_19804_.m_135370_(WAKING);
	}

	@Override
	public void setWaking(boolean waking) {
		this.f_19804_.m_135381_(WAKING, waking);
	}

	@Override
	public int getWakeAnimStartTick() {
		// The start-tick fields are plain fields, not synced, so each side keeps its own value. On
		// the side where m_8119_ records them, that method overwrites them each tick from the
		// flags.
		return this.wakeAnimStartTick;
	}

	@Override
	public void setWakeAnimStartTick(int tick) {
		this.wakeAnimStartTick = tick;
	}

	@Override
	public int getWakeDuration() {
		return WAKE_DURATION;
	}

	// ground slam aoe
	@Override
	public boolean isSlamming() {
		return this.f_19804_.m_135370_(SLAMMING);
	}

	@Override
	public void setSlamming(boolean slamming) {
		this.f_19804_.m_135381_(SLAMMING, slamming);
	}

	@Override
	public int getSlamAnimStartTick() {
		return this.slamAnimStartTick;
	}

	@Override
	public void setSlamAnimStartTick(int tick) {
		this.slamAnimStartTick = tick;
	}

	// burst attack
	@Override
	public boolean isBursting() {
		return this.f_19804_.m_135370_(BURSTING);
	}

	@Override
	public void setBursting(boolean bursting) {
		this.f_19804_.m_135381_(BURSTING, bursting);
	}

	@Override
	public boolean isBurstLeftFisted() {
		return this.f_19804_.m_135370_(BURST_LEFT_FIST);
	}

	@Override
	public void setBurstLeftFisted(boolean leftFisted) {
		this.f_19804_.m_135381_(BURST_LEFT_FIST, leftFisted);
	}

	@Override
	public int getBurstAnimStartTick() {
		return this.burstAnimStartTick;
	}

	@Override
	public void setBurstAnimStartTick(int tick) {
		this.burstAnimStartTick = tick;
	}

	@Override
	public int getBurstWindupTicks() {
		return BURST_WINDUP_TICKS;
	}

	@Override
	public int getBurstRecoveryTicks() {
		return BURST_RECOVERY_TICKS;
	}

	// hurling
	@Override
	public boolean isHurling() {
		return this.f_19804_.m_135370_(HURLING);
	}

	@Override
	public void setHurling(boolean hurling) {
		this.f_19804_.m_135381_(HURLING, hurling);
	}

	@Override
	public int getHurlAnimStartTick() {
		return this.hurlAnimStartTick;
	}

	@Override
	public void setHurlAnimStartTick(int tick) {
		this.hurlAnimStartTick = tick;
	}

	@Override
	public int getHurlWindupTicks() {
		return HURL_WINDUP_TICKS;
	}

	@Override
	public int getHurlRecoveryTicks() {
		return HURL_RECOVERY_TICKS;
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		// Returns early unless the level's m_5776_() is true, so the start ticks are recorded only
		// on that side.
		if (!m_9236_().m_5776_()) {
			return;
		}
		// remember when each client-visible animation began
		if (isWaking()) {
			// Records the tick only the first time the flag is seen, so the start stays fixed
			// while the flag stays on. Seen at tick 300 and still on at 312 gives 12 elapsed
			// ticks. Turning the flag off resets to -1, so the next wake records a fresh start.
			if (this.wakeAnimStartTick == -1) {
				this.wakeAnimStartTick = this.f_19797_;
			}
		} else {
			this.wakeAnimStartTick = -1;
		}
		// The same record-and-reset pattern applies to slam, burst and hurl.
		if (isSlamming()) {
			if (this.slamAnimStartTick == -1) {
				this.slamAnimStartTick = this.f_19797_;
			}
		} else {
			this.slamAnimStartTick = -1;
		}
		if (isBursting()) {
			if (this.burstAnimStartTick == -1) {
				this.burstAnimStartTick = this.f_19797_;
			}
		} else {
			this.burstAnimStartTick = -1;
		}
		if (isHurling()) {
			if (this.hurlAnimStartTick == -1) {
				this.hurlAnimStartTick = this.f_19797_;
			}
		} else {
			this.hurlAnimStartTick = -1;
		}
	}

	@Override
	public int getSlamWindupTicks() {
		return SLAM_WINDUP_TICKS;
	}

	@Override
	public int getSlamRecoveryTicks() {
		return SLAM_RECOVERY_TICKS;
	}

	@Override
	protected SoundEvent m_7515_() {
		// A dormant colossus makes no ambient sound at all.
		return isDormant() ? null : SoundEvents.f_12010_;
	}

	@Override
	protected SoundEvent m_7975_(DamageSource source) {
		return SoundEvents.f_12008_;
	}

	@Override
	protected SoundEvent m_5592_() {
		return SoundEvents.f_12059_;
	}

	@Override
	protected void m_7355_(BlockPos pos, BlockState state) {
		// Plays the same sound event used as the awake ambient sound, passing 1.0F and 0.7F.
		m_5496_(SoundEvents.f_12010_, 1.0F, 0.7F);
	}
}

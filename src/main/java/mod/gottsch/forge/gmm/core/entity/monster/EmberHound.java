package mod.gottsch.forge.gmm.core.entity.monster;

import java.util.UUID;

import mod.gottsch.forge.gmm.core.config.MobConfigHelper;
import mod.gottsch.forge.gmm.core.entity.ai.goal.target.SummonedOwnerTargetGoal;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LeapAtTargetGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Ember Hound — a fire hound that leaps at and melees its target, setting it on fire.
 *
 * <p>Every fire interaction flows from a {@link #DATA_DOUSED} state (read via {@link #isDoused()}):</p>
 * <ul>
 *   <li><b>Ignite on hit:</b> melee hits set the target on fire for a few seconds;</li>
 *   <li><b>Fire form:</b> a lit hound sets a living attacker that strikes it directly at close
 *       range on fire;</li>
 *   <li><b>Stoked:</b> standing in fire or lava dries it off and slowly heals it;</li>
 *   <li><b>Doused:</b> being wet or hit by splash water puts its fire out and slows it until
 *       it dries off;</li>
 *   <li><b>Water:</b> small water damage while wet is ignored unless configured otherwise.</li>
 * </ul>
 */
public class EmberHound extends GMMMonster {
	public static final float WIDTH = 0.6f;
	public static final float HEIGHT = 0.85f;

	/** Synced: the hound's fire is out (doused). Drives the slowdown and the client particles. */
	private static final EntityDataAccessor<Boolean> DATA_DOUSED = SynchedEntityData.m_135353_(EmberHound.class, EntityDataSerializers.f_135035_);

	/** Attribute-modifier UUID for the slow-while-doused effect (stable so it never stacks). */
	private static final UUID DOUSED_SPEED_ID = UUID.fromString("7b3e1d2a-4c55-4f6e-9a1b-2e8d6c0f5a31");

	// --- Config defaults ---
	private static final int DEFAULT_MELEE_FIRE_SECONDS = 4;
	private static final int DEFAULT_FIRE_FORM_SECONDS = 3;
	private static final double FIRE_FORM_REACH = 3.0;
	private static final double DEFAULT_STOKE_HEAL = 1.0;
	private static final int DEFAULT_STOKE_INTERVAL = 20;
	private static final int DEFAULT_WET_DOUSED_TICKS = 100;
	private static final int DEFAULT_SPLASH_DOUSED_TICKS = 200;
	private static final double DEFAULT_DOUSED_SLOW = 0.3;
	private static final float WATER_SENSITIVITY_DAMAGE = 1f;

	/** Ticks of douse remaining. Drained only while dry, so standing in the rain keeps it quenched. */
	private int dousedTicks;

	public EmberHound(EntityType<? extends Monster> entityType, Level level) {
		super(entityType, level);
	}

	// --- data sync ---

	@Override
	public void m_8097_() {
		super.m_8097_();
		// New hounds start lit.
		this.f_19804_.m_135372_(DATA_DOUSED, false);
	}

	// --- goals ---

	@Override
	protected void m_8099_() {
		this.f_21345_.m_25352_(1, new FloatGoal(this));
		this.f_21345_.m_25352_(4, new LeapAtTargetGoal(this, 0.4f));
		this.f_21345_.m_25352_(5, new MeleeAttackGoal(this, 1.0, true));
		this.f_21345_.m_25352_(6, new WaterAvoidingRandomStrollGoal(this, 1.0));
		this.f_21345_.m_25352_(7, new LookAtPlayerGoal(this, Player.class, 8.0f));
		this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));

		// the summoner's target first, then retaliation, then players that aren't the owner.
		this.f_21346_.m_25352_(1, new SummonedOwnerTargetGoal(this));
		this.f_21346_.m_25352_(2, new HurtByTargetGoal(this));
		this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true, playerNotOwner));
	}

	public static AttributeSupplier.Builder createAttributes() {
		return Monster.m_33035_()
				.m_22268_(Attributes.f_22276_, 20.0)
				.m_22268_(Attributes.f_22279_, 0.3)
				.m_22268_(Attributes.f_22281_, 4.0)
				.m_22268_(Attributes.f_22277_, 16.0);
	}

	// --- config accessors ---

	private boolean ignitesOnHit() {
		return MobConfigHelper.get(this).flag("igniteOnHit", true);
	}

	private int meleeFireSeconds() {
		// Each accessor reads the config on every call, so changes take effect without a respawn.
		// Integer settings truncate any fraction.
		return (int) MobConfigHelper.get(this).number("meleeFireSeconds", DEFAULT_MELEE_FIRE_SECONDS);
	}

	private boolean hasFireForm() {
		return MobConfigHelper.get(this).flag("fireForm", true);
	}

	private int fireFormSeconds() {
		return (int) MobConfigHelper.get(this).number("fireFormSeconds", DEFAULT_FIRE_FORM_SECONDS);
	}

	private boolean isStokable() {
		return MobConfigHelper.get(this).flag("stoked", true);
	}

	private double stokeHeal() {
		return MobConfigHelper.get(this).number("stokeHeal", DEFAULT_STOKE_HEAL);
	}

	private int stokeInterval() {
		return (int) MobConfigHelper.get(this).number("stokeInterval", DEFAULT_STOKE_INTERVAL);
	}

	private boolean isDousable() {
		return MobConfigHelper.get(this).flag("doused", true);
	}

	private int wetDousedTicks() {
		return (int) MobConfigHelper.get(this).number("wetDousedTicks", DEFAULT_WET_DOUSED_TICKS);
	}

	private int splashDousedTicks() {
		return (int) MobConfigHelper.get(this).number("splashDousedTicks", DEFAULT_SPLASH_DOUSED_TICKS);
	}

	private double dousedSlow() {
		return MobConfigHelper.get(this).number("dousedSlow", DEFAULT_DOUSED_SLOW);
	}

	private boolean hurtByWater() {
		return MobConfigHelper.get(this).flag("hurtByWater", false);
	}

	// --- state ---

	public boolean isDoused() {
		return this.f_19804_.m_135370_(DATA_DOUSED);
	}

	// --- the fire loop ---

	/**
	 * Melee hits set the target on fire, unless the hound is doused.
	 */
	@Override
	public boolean m_7327_(Entity target) {
		boolean hit = super.m_7327_(target);

		// Ignition needs a landed hit and a lit hound. The configured seconds are cast to int, so
		// 2.7 becomes 2.
		if (hit && !isDoused() && ignitesOnHit() && target instanceof LivingEntity living) {
			living.m_20254_(meleeFireSeconds());
		}

		return hit;
	}

	/**
	 * Water handling: small water damage while wet only hurts when the hound is configured as
	 * water-vulnerable; splash water douses the fire; a successful hit may burn a melee attacker.
	 */
	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		if (source.m_276093_(DamageTypes.f_268722_)) {
			// Only amounts of 1 or less from this damage type are filtered, and only while
			// m_20071_ holds. Returning false also skips fire form, since no damage landed.
			if (amount <= WATER_SENSITIVITY_DAMAGE && this.m_20071_()) {
				if (hurtByWater()) {

					return super.m_6469_(source, amount);
				} else {
					// ignore
					return false;
				}
			}
		}
		// splash water: the thrown water potion that douses the fire.
		if (isSplashWater(source)) {
			// The douse happens before the damage is applied, so it sticks even if the hit is then
			// rejected.
			douse(splashDousedTicks());
		}

		// Fire form checks only run after the damage actually went through.
		boolean damaged = super.m_6469_(source, amount);

		if (damaged) {
			burnMeleeAttacker(source);
		}

		return damaged;
	}

	private static boolean isSplashWater(DamageSource source) {
		return source.m_7640_() instanceof ThrownPotion potion
				&& PotionUtils.m_43579_(potion.m_7846_()) == Potions.f_43599_;
	}

	/**
	 * Fire form: a lit hound sets a living attacker on fire when it strikes directly at close
	 * range (not projectiles).
	 */
	private void burnMeleeAttacker(DamageSource source) {
		if (!hasFireForm() || isDoused() || source.m_269533_(DamageTypeTags.f_268524_)) {
			return;
		}
		// The direct entity must be the attacker itself, which rules out arrows and other thrown
		// sources. The distance is compared against the reach squared, 3.0 → 9.0.
		if (source.m_7639_() instanceof LivingEntity attacker
				&& source.m_7640_() == attacker && attacker.m_6084_()
				&& this.m_20280_(attacker) <= FIRE_FORM_REACH * FIRE_FORM_REACH) {
			attacker.m_20254_(fireFormSeconds());
		}
	}

	// --- water / douse ---

	@Override
	public boolean m_5825_() {
		return true;
	}

	public boolean m_6126_() {
		return true;
	}

	private void douse(int ticks) {
		// Zero or negative configured ticks turn that douse off entirely.
		if (!isDousable() || ticks <= 0) {
			return;
		}

		// Sound and steam play only on the lit-to-doused change, so douse can be called every wet
		// tick without replaying them.
		if (!isDoused()) {
			setDoused(true);
			this.m_5496_(SoundEvents.f_11937_, 0.7f, 1.6f + (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.4f);
			if (this.m_9236_() instanceof ServerLevel serverLevel) {
				serverLevel.m_8767_(ParticleTypes.f_123755_, this.m_20185_(), this.m_20227_(0.5), this.m_20189_(), 8, 0.3, 0.3, 0.3, 0.02);
			}
		}

		// refresh the douse duration to at least the requested amount
		this.dousedTicks = Math.max(this.dousedTicks, ticks);
	}

	/** Put the hound's fire back on. */
	private void dryOff() {
		this.dousedTicks = 0;
		if (isDoused()) {
			setDoused(false);
			this.m_5496_(SoundEvents.f_11874_, 0.6f, 1.2f);
		}
	}

	private void setDoused(boolean doused) {
		this.f_19804_.m_135381_(DATA_DOUSED, doused);

		AttributeInstance speed = this.m_21051_(Attributes.f_22279_);
		if (speed == null) {
			return;
		}

		// Clearing the modifier by its fixed UUID before adding it means repeated toggles never
		// stack two slows. When dousedSlow is 0 or below, only the removal runs. With the
		// defaults, MULTIPLY_BASE subtracts 0.3 × base 0.3 = 0.09, so the speed drops to 0.21.
		speed.m_22120_(DOUSED_SPEED_ID);
		if (doused && dousedSlow() > 0) {
			speed.m_22118_(new AttributeModifier(DOUSED_SPEED_ID, "Doused slow", -dousedSlow(), AttributeModifier.Operation.MULTIPLY_BASE));
		}
	}

	private boolean isInFireOrLava() {
		return this.m_20077_() || this.m_9236_().m_46847_(this.m_20191_().m_82406_(0.001)).anyMatch(state -> state.m_204336_(BlockTags.f_13076_));
	}

	// --- server tick ---

	@Override
	protected void m_8024_() {
		super.m_8024_();

		boolean stoked = isStokable() && isInFireOrLava();
		// being wet keeps the hound doused unless it is stoked; once dry, the douse wears off
		if (this.m_20071_() && !stoked) {
			douse(wetDousedTicks());
		} else if (this.dousedTicks > 0 && --this.dousedTicks == 0) {
			dryOff();
		}

		// fire or lava relights the hound and slowly heals it
		if (stoked) {
			// On a tick that is both wet and in fire, the fire wins: the wet step doesn't douse,
			// and the count is reset to 0.
			dryOff();
            // The max(1, …) guards the modulo against a configured interval of 0 or less. With the
            // defaults, 1.0 health is restored every 20 ticks, about one point per second.
            if (this.f_19797_ % Math.max(1, stokeInterval()) == 0) { // healing is a slow pulse
                // At full health there is no heal and no particles.
                if (this.m_21223_() < this.m_21233_()) {
                    this.m_5634_((float) stokeHeal());
                    if (this.m_9236_() instanceof ServerLevel serverLevel) {
                        serverLevel.m_8767_(ParticleTypes.f_123744_, this.m_20185_(), this.m_20227_(0.5), this.m_20189_(), 6, 0.3, 0.3, 0.3, 0.02);
                    }
                }
            }
		}
	}

	@Override
	public void m_8107_() {
		if (this.m_9236_().f_46443_) {
			// client-side: a lit hound sheds flames and smoke; a doused one gives off occasional smoke.
			double y = this.m_20187_();

			if (isDoused()) {
				// A doused hound gives off smoke on about one tick in three.
				if (this.f_19796_.m_188503_(3) == 0) {
					this.m_9236_().m_7106_(ParticleTypes.f_123762_, this.m_20208_(0.5), y, this.m_20262_(0.75), 0.0, 0.02, 0.0);
				}
			} else {
				for (int i = 0; i < 3; i++) {
					this.m_9236_().m_7106_(ParticleTypes.f_123744_, this.m_20208_(0.5), y, this.m_20262_(0.75), 0.0, 0.0, 0.0);
				}

				// A lit hound adds one smoke puff every 4th tick on top of three flames per tick.
				if (this.f_19797_ % 4 == 0) {
					this.m_9236_().m_7106_(ParticleTypes.f_123762_, this.m_20165_(0.5), y, this.m_20246_(0.75), 0.0, 0.0, 0.0);
				}
			}
		}

		super.m_8107_();
	}

	// --- persistence ---

	@Override
	public void m_7380_(CompoundTag tag) {
		super.m_7380_(tag);
		// Only the remaining count is saved; loading rebuilds the flag from it.
		tag.m_128405_("DousedTicks", this.dousedTicks);
	}

	@Override
	public void m_7378_(CompoundTag tag) {
		super.m_7378_(tag);
		this.dousedTicks = tag.m_128451_("DousedTicks");
		// DATA_DOUSED starts false, so a positive saved count must set it again to bring back the
		// slowdown and the doused particles.
		if (this.dousedTicks > 0) {
			setDoused(true);
		}
	}

	// --- sounds / properties ---

	@Override
	protected void m_7355_(BlockPos pos, BlockState blockIn) {
		this.m_5496_(SoundEvents.f_12624_, 0.15f, 1.0f);
	}

	@Override
	protected SoundEvent m_7515_() {
		return this.f_19796_.m_188503_(3) == 0 ? SoundEvents.f_12622_ : SoundEvents.f_12619_;
	}

	@Override
	protected SoundEvent m_7975_(DamageSource damageSourceIn) {
		return SoundEvents.f_12621_;
	}

	@Override
	protected SoundEvent m_5592_() {
		return SoundEvents.f_12618_;
	}

	public MobType m_6336_() {
		return MobType.f_21640_;
	}
}

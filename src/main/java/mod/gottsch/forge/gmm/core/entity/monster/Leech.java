/*
 * A water mob that targets players who are in water, clings to one at a fixed socket offset, feeds
 * for a configured number of ticks and then drops off. The server tracks the host by victimUUID
 * along with the feed and cooldown counters. The synced VICTIM_ID, SOCKET and FEED_STAGE values
 * carry that state to the client, where isAttached and getVictim read the entity id instead. Each
 * tick, m_8119_ snaps the leech to socketPosition, and on the server serverAttachedTick advances
 * feeding, drains health, renews the effect or calls detach. While unattached, m_8107_ counts down
 * the cooldown and calls tryAttach when the leech touches its target.
 */
package mod.gottsch.forge.gmm.core.entity.monster;

import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import mod.gottsch.forge.gmm.core.config.MobConfig;
import mod.gottsch.forge.gmm.core.config.MobConfigHelper;
import mod.gottsch.forge.gmm.core.damagesource.GMMDamageTypes;
import mod.gottsch.forge.gmm.core.effect.GMMMobEffects;
import mod.gottsch.forge.gmm.core.entity.ai.goal.ReturnToWaterGoal;
import mod.gottsch.forge.gmm.core.entity.ai.navigation.FishPathNavigation;
import mod.gottsch.forge.gmm.core.particle.GMMParticles;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomSwimmingGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;

public class Leech extends WaterAnimal {

    // length/width of model for aabb
    public static final float WIDTH = 0.4F;
	/**
	 * Baseline for tier(): a type 0.3 tall is tier 1, and one 0.6 tall is tier 2.
	 */
	public static final float HEIGHT = 0.3F;
    /**
     * Scaled by tier for the swim box and capped by MAX_SWIM_LENGTH, so tier 2 gives 1.5, which is
     * cut to 0.9.
     */
    public static final float LENGTH = 0.75F;
    // max length of the swimming pose aabb
    public static final float MAX_SWIM_LENGTH = 0.9f;

    /** number of feeding stages */
    public static final int FEED_STAGES = 3;

    /**
     * Socket offsets on the host: {x (right), y (height from the feet), z (forward)}.
     * A negative z places the leech on the host's back.
     */
    private static final float[][] SMALL_SOCKETS = {
            {-0.12f, 0.55f, 0.17f},
            { 0.12f, 0.25f, 0.17f},
            { 0.12f, 0.62f, 0.17f},
            {-0.12f, 0.28f, 0.17f},
            { 0.08f, 1.00f, 0.17f},
            {-0.05f, 1.15f, -0.17f},
            { 0.12f, 0.50f, -0.17f}
    };
    /**
     * Only one socket, on the back, so every giant uses socket 0; lookups clamp any larger index
     * to the last entry.
     */
    private static final float[][] GIANT_SOCKETS = {
            { 0.00f, 0.80f, -0.20f}
    };

    /**
     * Entity id of the host, or -1 when unattached; the client relies on this because it never has
     * victimUUID.
     */
    private static final EntityDataAccessor<Integer> VICTIM_ID = SynchedEntityData.m_135353_(Leech.class, EntityDataSerializers.f_135028_);
    /**
     * Index into the socket table for this leech's size.
     */
    private static final EntityDataAccessor<Byte> SOCKET = SynchedEntityData.m_135353_(Leech.class, EntityDataSerializers.f_135027_);
    /**
     * Ranges from 0 to FEED_STAGES - 1 and is recomputed from feedTicks on the server.
     */
    private static final EntityDataAccessor<Byte> FEED_STAGE = SynchedEntityData.m_135353_(Leech.class, EntityDataSerializers.f_135027_);

    /**
     * The victim and socket keys are written only while attached.
     */
    private static final String VICTIM_TAG = "victim";
    private static final String SOCKET_TAG = "socket";
    private static final String FEED_TICKS_TAG = "feedTicks";
    private static final String SATED_TICKS_TAG = "satedTicks";

    /**
     * Grace period while the host cannot be resolved; detach happens on the 41st tick in a row
     * without a victim.
     */
    private static final int VICTIM_LOST_TICKS = 40;
    /**
     * Kept below EFFECT_DURATION (50), so a renewal always lands before the previous effect runs
     * out.
     */
    private static final int EFFECT_INTERVAL = 20;
    /** leeched effect duration renewed on the host */
    private static final int EFFECT_DURATION = 50;

    /**
     * Server-side attachment; null means unattached. Set by attach and by loading from NBT.
     */
    @Nullable
    private UUID victimUUID;
    /**
     * Ticks spent feeding on the current host. It drives the stage, the end of feeding and the
     * drain timing, and it orders attachedTo.
     */
    private int feedTicks;
    /**
     * Cooldown in ticks. While it is above 0 the target goal picks no player and tryAttach
     * refuses. m_8107_ counts it down only while unattached.
     */
    private int satedTicks;
    private int victimLostTicks;

    /**
     * The six m_21441_ calls give -1 to walkable, open, lava and fire types, 10 to water border
     * and 0 to water; m_21439_ overrides WALKABLE out of water.
     */
    public Leech(EntityType<? extends WaterAnimal> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        this.m_21441_(BlockPathTypes.WALKABLE, -1.0f);
        this.m_21441_(BlockPathTypes.OPEN, -1.0f);
        this.m_21441_(BlockPathTypes.LAVA, -1.0f);
        this.m_21441_(BlockPathTypes.DAMAGE_FIRE, -1.0f);
        this.m_21441_(BlockPathTypes.WATER_BORDER, 10.0f);
        this.m_21441_(BlockPathTypes.WATER, 0.0f);
    }

    /**
     * Builds the small leech's four attributes: 4, 0, 0.8 and swim speed 1.2.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 4.0)
                .m_22268_(Attributes.f_22281_, 0.0)
                .m_22268_(Attributes.f_22279_, 0.8D)
                .m_22268_(ForgeMod.SWIM_SPEED.get(), 1.2D);
    }

    /**
     * Uses the same attributes as createAttributes but with values 14, 0, 0.7 and swim speed 1.0.
     */
    public static AttributeSupplier.Builder createGiantAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 14.0)
                .m_22268_(Attributes.f_22281_, 0.0)
                .m_22268_(Attributes.f_22279_, 0.7D)
                .m_22268_(ForgeMod.SWIM_SPEED.get(), 1.0D);
    }

    @Override
    protected void m_8097_() {
        // Super runs first, then the three leech values are seeded; VICTIM_ID -1 is what
        // isAttached reads on the client as no host.
        super.m_8097_();
        f_19804_.m_135372_(VICTIM_ID, -1);
        f_19804_.m_135372_(SOCKET, (byte)0);
        f_19804_.m_135372_(FEED_STAGE, (byte)0);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new ReturnToWaterGoal(this, 0.25D));
        // The attack goal only moves the leech toward its target; the actual attach happens in
        // m_8107_ when the boxes overlap.
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.0D, false) {
            // only melee while actually swimming in water
            @Override
            public boolean m_8036_() {
                return Leech.this.m_20069_() && super.m_8036_();
            }

            @Override
            public boolean m_8045_() {
                return Leech.this.m_20069_() && super.m_8045_();
            }

            @Override
            protected void m_6739_(LivingEntity pEnemy, double pDistToEnemySqr) {
                // leeches don't deal contact damage; the attach is the attack
            }
        });
        // The lambda reads satedTicks live, so no player is selected during any cooldown.
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, Player.class, 10, true, false,
                (p) -> p.m_20069_() && satedTicks <= 0));
        this.f_21345_.m_25352_(5, new RandomSwimmingGoal(this, 1.0D, 40));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
    }

    @Override
    protected PathNavigation m_6037_(Level pLevel) {
        return new FishPathNavigation(this, pLevel);
    }

    @Override
    public float m_21439_(BlockPathTypes pPathType) {
        // Out of water, WALKABLE returns 0 instead of the -1 set in the constructor; every other
        // case defers to super.
        if (this.m_20069_() || pPathType != BlockPathTypes.WALKABLE) {
            return super.m_21439_(pPathType);
        }
        return 0.0f;
    }

    /**
     * Tier relative to the stock leech, derived from the entity type's height.
     */
    public float tier() {
        // Depends only on the entity type, so it is fixed for the leech's lifetime. A type 0.6
        // tall gives 0.6 / 0.3 = 2.
        return this.m_6095_().m_20680_().f_20378_ / HEIGHT;
    }

    public boolean isGiant() {
        // True for types taller than 0.45.
        return tier() > 1.5f;
    }

    @Override
    public EntityDimensions m_6972_(Pose pPose) {
        // Only SWIMMING gets a custom box. Tier 1 gives 0.75 by 0.3; tier 2 gives min(1.5, 0.9) =
        // 0.9 by 0.6.
        if (pPose == Pose.SWIMMING) {
            float tier = tier();
            return EntityDimensions.m_20395_(Math.min(LENGTH * tier, MAX_SWIM_LENGTH), HEIGHT * tier);
        }
        return super.m_6972_(pPose);
    }

    // ---------- config accessors ----------

    private MobConfig config() {
        // Every accessor below reads the config on each call, with defaults chosen by isGiant.
        return MobConfigHelper.get(this);
    }

    public int maxAttached() {
        // Counts only leeches of this entity type. The cast truncates, so a configured 2.9 allows
        // 2.
        return (int) config().number("maxAttached", isGiant() ? 1.0 : 5.0);
    }

    public boolean ignoresArmor() {
        // Defaults to true for giants, so giants skip the armor bounce unless the config says
        // otherwise.
        return config().flag("ignoresArmor", isGiant());
    }

    public float ripDamage() {
        // Defaults to 6 for giants and 2 for small leeches.
        return (float) config().number("ripDamage", isGiant() ? 6.0 : 2.0);
    }

    private int feedTicksToSated() {
        // The caller clamps this to at least 1, so a configured 0 cannot divide by zero in the
        // stage formula.
        return (int) config().number("feedTicks", isGiant() ? 1800.0 : 1200.0);
    }

    // ---------- attached state ----------

    public boolean isAttached() {
        // The two sides read different sources, and they can disagree until the synced id is
        // written.
        return m_9236_().f_46443_ ? f_19804_.m_135370_(VICTIM_ID) >= 0 : victimUUID != null;
    }

    public boolean isAttachedTo(@Nullable Entity entity) {
        if (entity == null) {
            return false;
        }
        if (m_9236_().f_46443_) {
            // The client compares numeric entity ids because victimUUID is only held on the
            // server.
            return f_19804_.m_135370_(VICTIM_ID) == entity.m_19879_();
        }
        return entity.m_20148_().equals(victimUUID);
    }

    @Nullable
    public LivingEntity getVictim() {
        // Returns null when the host is not found or is not living; serverAttachedTick counts that
        // as a lost victim.
        if (m_9236_().f_46443_) {
            int id = f_19804_.m_135370_(VICTIM_ID);
            return id >= 0 && m_9236_().m_6815_(id) instanceof LivingEntity living ? living : null;
        }
        if (victimUUID != null && m_9236_() instanceof ServerLevel serverlevel
                && serverlevel.m_8791_(victimUUID) instanceof LivingEntity living) {
            return living;
        }
        return null;
    }

    public int getSocket() {
        return f_19804_.m_135370_(SOCKET);
    }

    public int getFeedStage() {
        return f_19804_.m_135370_(FEED_STAGE);
    }

    public boolean isOnBack() {
        float[][] table = socketTable();
        // Small sockets 5 and 6 and the single giant socket have negative z, so they count as on
        // the back.
        return table[Math.min(getSocket(), table.length - 1)][2] < 0.0f;
    }

    private float[][] socketTable() {
        return isGiant() ? GIANT_SOCKETS : SMALL_SOCKETS;
    }

    /**
     * World position of the leech's socket on the victim, following the victim's body yaw
     * and tilting with its swim pitch.
     */
    public Vec3 socketPosition(LivingEntity victim, float partialTicks) {
        float[][] table = socketTable();
        // The socket index is clamped to the table, so an index of 6 on the giant table reads
        // entry 0.
        float[] socket = table[Math.min(getSocket(), table.length - 1)];
        float swim = victim.m_20998_(partialTicks);
        // A 0.9-tall victim gives 0.5, so socket height 0.55 becomes 0.275 when upright. Math.min
        // stops taller victims from raising sockets above their table height.
        float heightScale = victim.m_20206_() / 1.8f;
        float right = socket[0];
        float height = Mth.m_14179_(swim, socket[1] * Math.min(1.0f, heightScale), socket[1]);
        float forward = socket[2];
        // At full swim the pitch is pi/2, a quarter turn.
        float pitch = swim * ((float) Math.PI / 2f);
        // along is the socket height measured from the body's middle, 0.9 above the feet, scaled
        // like the height while upright. For socket height 0.55 on a full-height victim it is -0.35.
        // Mixing along and forward through pitch turns height into forward offset as swim goes
        // from 0 to 1.
        float along = height - Mth.m_14179_(swim, 0.9f * Math.min(1.0f, heightScale), 0.9f);
        // Rotates (along, forward) by pitch. At full swim with along -0.35 and forward 0.17, up =
        // -0.17 and fwd = -0.35.
        float up = along * Mth.m_14089_(pitch) - forward * Mth.m_14031_(pitch);
        float fwd = forward * Mth.m_14089_(pitch) + along * Mth.m_14031_(pitch);
        // Pivot height above the feet, blended from the scaled 0.9 when upright to 0.3 when
        // swimming. At swim 0, base + up equals the scaled socket height.
        float base = Mth.m_14179_(swim, 0.9f * Math.min(1.0f, heightScale), 0.3f);
        // Interpolates the victim's two yaw fields by partialTicks and converts the result from
        // degrees to radians.
        float yaw = Mth.m_14189_(partialTicks, victim.f_20884_, victim.f_20883_) * ((float) Math.PI / 180f);
        // Forward is (-sin, cos) and right is (-cos, -sin). At yaw 0, forward is +z, and a right
        // offset of 0.12 moves the leech -0.12 on x.
        double fx = -Mth.m_14031_(yaw);
        double fz = Mth.m_14089_(yaw);
        double rx = -Mth.m_14089_(yaw);
        double rz = -Mth.m_14031_(yaw);
        Vec3 feet = victim.m_20318_(partialTicks);
        return new Vec3(
                feet.f_82479_ + fx * fwd + rx * right,
                // offset by half the leech's height so it is centered on the socket
                feet.f_82480_ + base + up - this.m_20206_() / 2.0d,
                feet.f_82481_ + fz * fwd + rz * right);
    }

    /**
     * Tries to attach to the player; returns true if the leech attached.
     */
    public boolean tryAttach(Player player) {
        // m_7500_, m_5833_ and !m_6084_ on the player each block attaching, as do the client side,
        // an existing attachment and a running cooldown.
        if (m_9236_().f_46443_ || isAttached() || satedTicks > 0 || player.m_7500_()
                || player.m_5833_() || !player.m_6084_()) {
            return false;
        }
        List<Leech> onVictim = attachedTo(player);
        // Leeches of another entity type don't count, so small leeches and giants have separate
        // limits; with the default 5, a sixth small leech is refused.
        long sameKind = onVictim.stream().filter(l -> l.m_6095_() == this.m_6095_()).count();
        if (sameKind >= maxAttached()) {
            return false;
        }
        // check armor bounce - on a successful bounce the leech pops off and swims clear
        if (!ignoresArmor() && bouncesOff(player.m_6844_(EquipmentSlot.LEGS))) {
            // A 40-tick cooldown blocks both targeting and re-trying.
            this.satedTicks = 40;
            Vec3 away = this.m_20182_().m_82546_(player.m_20182_()).m_82541_().m_82490_(0.4d);
            this.m_20334_(away.f_82479_, 0.1d, away.f_82481_);
            this.m_5496_(SoundEvents.f_12469_, 0.6f, 1.4f);
            return false;
        }
        // Takes the first socket no same-type leech uses. If all are taken, socket stays 0 and the
        // leeches share it.
        int socket = 0;
        for (int i = 0; i < socketTable().length; i++) {
            final int candidate = i;
            if (onVictim.stream().noneMatch(l -> l.m_6095_() == this.m_6095_() && l.getSocket() == candidate)) {
                socket = i;
                break;
            }
        }
        // onVictim covers every type, so the message is sent only for the first leech on the
        // player.
        if (onVictim.isEmpty()) {
            player.m_5661_(Component.m_237115_("message.gmm.leech.attached"), true);
        }
        attach(player, socket);
        return true;
    }

    private boolean bouncesOff(ItemStack leggings) {
        // Anything that is not an ArmorItem never bounces. Otherwise the item's m_40404_ value
        // must reach armorThreshold (default 5) and a roll must fall under armorBounceChance
        // (default 0.8).
        if (leggings.m_41720_() instanceof ArmorItem armor) {
            double threshold = config().number("armorThreshold", 5.0);
            double chance = config().number("armorBounceChance", 0.8d);
            return armor.m_40404_() >= threshold && this.f_19796_.m_188500_() < chance;
        }
        return false;
    }

    private void attach(LivingEntity victim, int socket) {
        // victimUUID is set first because renewEffect counts through attachedTo, which would
        // otherwise miss this leech.
        this.victimUUID = victim.m_20148_();
        this.f_19804_.m_135381_(VICTIM_ID, victim.m_19879_());
        this.f_19804_.m_135381_(SOCKET, (byte)socket);
        this.feedTicks = 0;
        this.f_19804_.m_135381_(FEED_STAGE, (byte)0);
        this.victimLostTicks = 0;
        // Clears the target and stops navigation so the goals don't pull the leech off the socket.
        this.m_6710_(null);
        this.m_21573_().m_26573_();
        startAttachedPhysics();
        // Physics are switched on before the snap. Moving to the socket also keeps the leech
        // within the 2-block search used by attachedTo.
        this.m_146884_(socketPosition(victim, 1.0f));
        this.m_5496_(SoundEvents.f_12470_, 1.0f, 0.8f);
        if (this.m_9236_() instanceof ServerLevel serverlevel) {
            serverlevel.m_8767_(GMMParticles.BLOOD_DRIP.get(), this.m_20185_(), this.m_20186_(), this.m_20189_(), 4, 0.1, 0.1, 0.1, 0.0);
        }
        renewEffect(victim);
    }

    /**
     * Lets the leech ignore collisions and gravity while it clings to its host.
     */
    private void startAttachedPhysics() {
        // detach, m_6667_ and the client branch of m_7350_ undo these same fields; all four places
        // must stay in step.
        this.f_19794_ = true;
        this.m_20242_(true);
        this.m_20256_(Vec3.f_82478_);
    }

    /**
     * Only BURNED kills the leech. RIPPED and PULLED share a cooldown, SATED has a longer one, and
     * VICTIM_LOST has none.
     */
    public enum DetachReason {
        /** victim caught fire - the leech dies */
        BURNED,
        /** ripped off the host */
        RIPPED,
        /** pulled off the host */
        PULLED,
        /** feeding complete */
        SATED,
        /** victim gone, dead or no longer a valid host */
        VICTIM_LOST
    }

    public void detach(DetachReason reason) {
        // The victim is read before victimUUID is cleared, because getVictim needs the UUID and
        // throwClear needs the victim.
        LivingEntity victim = getVictim();
        this.victimUUID = null;
        this.f_19804_.m_135381_(VICTIM_ID, -1);
        this.f_19794_ = false;
        this.m_20242_(false);
        this.f_19789_ = 0.0f;
        // Feeding restarts from stage 0 on the next attach.
        this.feedTicks = 0;
        this.f_19804_.m_135381_(FEED_STAGE, (byte)0);
        switch (reason) {
            case BURNED -> {
                if (this.m_9236_() instanceof ServerLevel serverlevel) {
                    serverlevel.m_8767_(ParticleTypes.f_123744_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 6, 0.1, 0.1, 0.1, 0.01);
                    serverlevel.m_8767_(ParticleTypes.f_123762_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 6, 0.1, 0.1, 0.1, 0.01);
                }
                this.m_5496_(SoundEvents.f_11937_, 0.7f, 1.6f);
                // dies once the effects are out
                this.m_6074_();
            }
            case RIPPED, PULLED -> {
                // Defaults to 100 ticks before the leech can target or attach again.
                this.satedTicks = (int) config().number("reattachCooldown", 100.0);
                throwClear(victim);
                this.m_5496_(SoundEvents.f_12388_, 0.8f, 1.3f);
                if (reason == DetachReason.RIPPED && this.m_9236_() instanceof ServerLevel serverlevel) {
                    serverlevel.m_8767_(GMMParticles.BLOOD_DRIP.get(), this.m_20185_(), this.m_20186_(), this.m_20189_(), 6, 0.1, 0.1, 0.1, 0.0);
                }
            }
            case SATED -> {
                // Defaults to 1200 ticks.
                this.satedTicks = (int) config().number("satedTicks", 1200.0);
                throwClear(victim);
                this.m_5496_(SoundEvents.f_12470_, 0.8f, 0.6f);
            }
            // No cooldown is set, so the leech may target again on the next tick.
            case VICTIM_LOST -> {
                // silently roll off
            }
        }
    }

    /** pushes the leech away from the (former) victim */
    private void throwClear(@Nullable LivingEntity victim) {
        // With no victim to push away from, the leech simply drops.
        if (victim == null) {
            return;
        }
        // Only the horizontal direction is kept because y is zeroed.
        Vec3 away = this.m_20182_().m_82546_(victim.m_20182_()).m_82542_(1.0d, 0.0d, 1.0d);
        // If the leech is within 0.01 horizontally, a random direction with each component in
        // [-0.5, 0.5) is used instead.
        if (away.m_82556_() < 1.0E-4d) {
            away = new Vec3(this.f_19796_.m_188500_() - 0.5d, 0.0d, this.f_19796_.m_188500_() - 0.5d);
        }
        // The push is 0.35 horizontally plus 0.25 upward.
        away = away.m_82541_().m_82490_(0.35d);
        this.m_20334_(away.f_82479_, 0.25d, away.f_82481_);
    }

    /** all the leeches attached to the given entity, giants first, then the longest feeding */
    public static List<Leech> attachedTo(LivingEntity victim) {
        // Only leeches inside the victim's box grown by 2 are found. The reversed isGiant
        // comparator puts giants first, then feedTicks runs from highest to lowest.
        return victim.m_9236_().m_6443_(Leech.class,
                victim.m_20191_().m_82400_(2.0d),
                l -> l.m_6084_() && l.isAttachedTo(victim)).stream()
                .sorted(Comparator.comparing(Leech::isGiant).reversed()
                        .thenComparing(Comparator.comparingInt((Leech l) -> l.feedTicks).reversed()))
                .toList();
    }

    // ---------- attached physics ----------

    @Override
    public void m_8119_() {
        // Both sides snap after super, so the rendered leech follows the host. With no victim the
        // leech is not moved, and only the server counts the lost ticks.
        super.m_8119_();
        if (!isAttached()) {
            return;
        }
        LivingEntity victim = getVictim();
        if (victim != null) {
            this.m_146884_(socketPosition(victim, 1.0f));
            this.m_20256_(Vec3.f_82478_);
            // Copies the host's yaw so the leech faces the same way.
            this.m_146922_(victim.f_20883_);
            this.f_20883_ = victim.f_20883_;
        }
        if (!this.m_9236_().f_46443_) {
            serverAttachedTick(victim);
        }
    }

    private void serverAttachedTick(@Nullable LivingEntity victim) {
        if (victim == null) {
            // Pre-increment means detach happens on the 41st consecutive tick; one tick with a
            // victim resets the count.
            if (++this.victimLostTicks > VICTIM_LOST_TICKS) {
                detach(DetachReason.VICTIM_LOST);
            }
            return;
        }
        this.victimLostTicks = 0;
        // Loading from NBT restores the UUID but not VICTIM_ID, so the client sees the attachment
        // only once this re-sync runs.
        if (this.f_19804_.m_135370_(VICTIM_ID) != victim.m_19879_()) {
            this.f_19804_.m_135381_(VICTIM_ID, victim.m_19879_());
        }
        // m_6084_ failing on any host, or m_7500_ / m_5833_ on a player, ends the attachment
        // without a cooldown.
        if (!victim.m_6084_() || (victim instanceof Player player && (player.m_7500_() || player.m_5833_()))) {
            detach(DetachReason.VICTIM_LOST);
            return;
        }
        if (victim.m_6060_()) {
            detach(DetachReason.BURNED);
            return;
        }
        this.feedTicks++;
        int sated = Math.max(1, feedTicksToSated());
        // With sated 1200: 399 * 3 / 1200 = 0, 400 gives 1, and 800 gives 2. The min keeps the
        // stage at 2.
        int stage = Math.min(FEED_STAGES - 1, this.feedTicks * FEED_STAGES / sated);
        if (stage != getFeedStage()) {
            this.f_19804_.m_135381_(FEED_STAGE, (byte)stage);
        }
        // Reaching sated detaches before any drain or effect on that tick.
        if (this.feedTicks >= sated) {
            detach(DetachReason.SATED);
            return;
        }
        // periodic health drain, only giants by default
        double drain = config().number("drainAmount", isGiant() ? 1.0 : 0.0);
        int drainInterval = Math.max(1, (int) config().number("drainInterval", 80.0));
        if (drain > 0 && this.feedTicks % drainInterval == 0) {
            victim.m_6469_(GMMDamageTypes.source(this.m_9236_(), GMMDamageTypes.LEECH_DRAIN, this, this), (float) drain);
        }
        // The entity id offset staggers leeches; for id 7, renewals fall on the ticks where
        // feedTicks mod 20 is 13.
        if ((this.feedTicks + this.m_19879_()) % EFFECT_INTERVAL == 0) {
            renewEffect(victim);
        }
    }

    private void renewEffect(LivingEntity victim) {
        // amplifier steps with the number of attached leeches
        int count = attachedTo(victim).size();
        // Zero means this leech was not found near the victim, so no effect is applied.
        if (count <= 0) {
            return;
        }
        // The amplifier is count - 1, so three attached leeches give amplifier 2. Duration 50
        // outlasts the 20-tick renewal.
        victim.m_147207_(new MobEffectInstance(GMMMobEffects.LEECHED.get(), EFFECT_DURATION, count - 1, false, false, true), this);
        // Giants add the second effect by default; small leeches do only if the config sets slows.
        if (config().flag("slows", isGiant())) {
            victim.m_147207_(new MobEffectInstance(MobEffects.f_19597_, EFFECT_DURATION, 0, false, false, true), this);
        }
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // Attach attempts happen only on the server and only while free.
        if (m_9236_().f_46443_ || isAttached()) {
            return;
        }
        if (satedTicks > 0) {
            // The return stops any attach attempt in the same tick the cooldown is still running.
            satedTicks--;
            return;
        }
        LivingEntity target = this.m_5448_();
        if (target instanceof Player player) {
            // The leech box is grown by 0.3 for the overlap test. A limit refusal retries every
            // tick, while a bounce waits 40 ticks.
            if (this.m_20069_() && player.m_20069_() && this.m_20191_().m_82400_(0.3d).m_82381_(player.m_20191_())) {
                tryAttach(player);
            }
        }
    }

    @Override
    protected boolean m_6107_() {
        // Attachment forces true whatever super returns.
        return super.m_6107_() || isAttached();
    }

    @Override
    protected void m_6229_(int pAirSupply) {
        // While attached, the air supply is set to the m_6062_ value and super's handling of
        // pAirSupply is skipped.
        if (isAttached()) {
            this.m_20301_(this.m_6062_());
            return;
        }
        super.m_6229_(pAirSupply);
    }

    @Override
    public void m_6453_(double pX, double pY, double pZ, float pYRot, float pXRot, int pPosRotationIncrements, boolean pTeleport) {
        // Incoming position and rotation are dropped while attached, so the socket snap in m_8119_
        // is the only source of position.
        if (isAttached()) {
            return;
        }
        super.m_6453_(pX, pY, pZ, pYRot, pXRot, pPosRotationIncrements, pTeleport);
    }

    @Override
    protected void m_6138_() {
        // Super runs only while unattached.
        if (!isAttached()) {
            super.m_6138_();
        }
    }

    @Override
    public boolean m_6094_() {
        // Returns false while attached, whatever super returns.
        return !isAttached() && super.m_6094_();
    }

    @Override
    public boolean m_5829_() {
        return false;
    }

    @Override
    public boolean m_6087_() {
        // Returns false while attached to a player for whom m_7578_ is true.
        if (isAttached() && getVictim() instanceof Player player && player.m_7578_()) {
            return false;
        }
        return super.m_6087_();
    }

    @Override
    public boolean m_6469_(DamageSource pSource, float pAmount) {
        // Damage whose m_7639_ entity is the host itself is refused with false; any other damage
        // goes to super.
        if (isAttached() && pSource.m_7639_() != null && isAttachedTo(pSource.m_7639_())) {
            // the host can't hurt its own leeches
            return false;
        }
        return super.m_6469_(pSource, pAmount);
    }

    @Override
    public boolean m_8023_() {
        // attached leeches don't despawn
        return super.m_8023_() || isAttached();
    }

    @Override
    public void m_6667_(DamageSource pCause) {
        // Clears the same fields as detach, but without a cooldown, sound or push.
        if (isAttached()) {
            // silently drop the glue so super sees unattached - victim keeps its effect until it lapses
            this.victimUUID = null;
            this.f_19804_.m_135381_(VICTIM_ID, -1);
            this.f_19794_ = false;
            this.m_20242_(false);
        }
        super.m_6667_(pCause);
    }

    // ---------- nbt ----------

    @Override
    public void m_7380_(CompoundTag pCompound) {
        // Feed and cooldown counters are always saved; the host and socket only while attached.
        super.m_7380_(pCompound);
        if (victimUUID != null) {
            pCompound.m_128362_(VICTIM_TAG, victimUUID);
            pCompound.m_128344_(SOCKET_TAG, (byte)getSocket());
        }
        pCompound.m_128405_(FEED_TICKS_TAG, this.feedTicks);
        pCompound.m_128405_(SATED_TICKS_TAG, this.satedTicks);
    }

    @Override
    public void m_7378_(CompoundTag pCompound) {
        super.m_7378_(pCompound);
        // Missing keys read as 0, so an old or fresh tag starts with no feeding and no cooldown.
        // FEED_STAGE is not saved; the next server tick recomputes it from feedTicks.
        this.feedTicks = pCompound.m_128451_(FEED_TICKS_TAG);
        this.satedTicks = pCompound.m_128451_(SATED_TICKS_TAG);
        if (pCompound.m_128403_(VICTIM_TAG)) {
            this.victimUUID = pCompound.m_128342_(VICTIM_TAG);
            this.f_19804_.m_135381_(SOCKET, pCompound.m_128445_(SOCKET_TAG));
            startAttachedPhysics();
        }
    }

    @Override
    public void m_7350_(EntityDataAccessor<?> pKey) {
        super.m_7350_(pKey);
        // attach and NBT load set up physics only on the server, so the client applies or undoes
        // them when the synced id changes.
        if (VICTIM_ID.equals(pKey) && m_9236_().f_46443_) {
            if (isAttached()) {
                startAttachedPhysics();
            } else {
                this.f_19794_ = false;
                this.m_20242_(false);
            }
        }
    }

    // ---------- sounds ----------

    @Override
    protected SoundEvent m_7515_() {
        // No ambient sound.
        return null;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource pDamageSource) {
        return SoundEvents.f_12468_;
    }

    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_12467_;
    }
}

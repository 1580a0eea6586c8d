/*
 * Defines an orc that leads nearby allies. It swaps the inherited hurt-by and nearest-attackable
 * target goals for versions that alert entities in the rally-allies tag, may add a summoning goal
 * and a crowd-avoidance goal, and every few seconds buffs mobs of that same tag. Its tuning comes
 * from the per-mob config fetched through MobConfigHelper, with the DEFAULT constants as
 * fallbacks. Goal settings are read once when goals are built, but rally settings are read again
 * on every check. The static summonMobs collection is shared by all warlords and must already be
 * set when a warlord's goals are built, or that warlord never summons.
 */
package mod.gottsch.forge.gmm.core.entity.monster;

import java.util.List;

import mod.gottsch.forge.gmm.core.config.MobConfig;
import mod.gottsch.forge.gmm.core.config.MobConfigHelper;
import mod.gottsch.forge.gmm.core.entity.ai.goal.AvoidCrowdGoal;
import mod.gottsch.forge.gmm.core.entity.ai.goal.WeightedChanceSummonGoal;
import mod.gottsch.forge.gmm.core.entity.ai.goal.target.AllyAlertHurtByTargetGoal;
import mod.gottsch.forge.gmm.core.entity.ai.goal.target.AllyAlertNearestAttackableTargetGoal;
import mod.gottsch.forge.gmm.core.tag.GMMTags;
import mod.gottsch.forge.gottschcore.random.WeightedCollection;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

public class OrcWarlord extends Orc {

	/** Default rally radius in blocks. */
	private static final double DEFAULT_RALLY_RANGE = 10D;
	/** Default ticks between rally pulses. */
	private static final int DEFAULT_RALLY_INTERVAL = 200;
	/** Default duration of the rally buffs, in ticks. */
	private static final int DEFAULT_RALLY_DURATION = 240;

	/** Default range (blocks) to count nearby allies for crowd avoidance. */
	private static final double DEFAULT_CROWD_RADIUS = 4D;
	/** Default number of nearby allies that makes the warlord reposition. */
	private static final int DEFAULT_MIN_CROWD = 2;
	/** Default max target distance while repositioning to avoid an allied crowd. */
	private static final double DEFAULT_SPACING_MAX_TARGET_DISTANCE = 12D;
	/** Default summon cooldown, in ticks. */
	private static final int DEFAULT_SUMMON_COOLDOWN_TIME = 800;
	/** Default summon chance. */
	private static final double DEFAULT_SUMMON_CHANCE = 100D;
	/** Default summon spawn range. */
	private static final int DEFAULT_MIN_SUMMON_SPAWNS = 1;
	/**
	 * Upper bound paired with DEFAULT_MIN_SUMMON_SPAWNS; both pass through config lookup and an
	 * int cast before reaching the summon goal.
	 */
	private static final int DEFAULT_MAX_SUMMON_SPAWNS = 2;

	/** The weighted entries the warlord may summon. */
	public static WeightedCollection<Double, EntityType<? extends Mob>> summonMobs;
	
	 public OrcWarlord(EntityType<? extends Monster> entityType, Level level) {
	        super(entityType, level);
	}

	 @Override
	 protected void m_8099_() {
		 super.m_8099_();
		 // Fetched once here, so the goal settings below stay fixed for this warlord's goals,
		 // unlike the rally settings, which are fetched on each check.
		 final MobConfig config = MobConfigHelper.get(this);
		 // replace the default target goals with ones that alert allies
		 this.f_21346_.m_262460_(goal -> goal instanceof HurtByTargetGoal || goal instanceof NearestAttackableTargetGoal<?>);
		 // retaliates and targets players, alerting rally allies
	      this.f_21346_.m_25352_(1, new AllyAlertHurtByTargetGoal(this, GMMTags.EntityTypes.ORC_WARLORD_RALLY_ALLIES));
	      // Retaliation at priority 1 is preferred over player targeting at 2.
	      this.f_21346_.m_25352_(2, new AllyAlertNearestAttackableTargetGoal<>(this, Player.class, true, GMMTags.EntityTypes.ORC_WARLORD_RALLY_ALLIES));
	        // summon mobs from the weighted collection
	      if (summonMobs != null && config.flag("summon", true)) {
	    		// config.number yields a double, so the casts truncate: a configured 2.9 for
	    		// maxSummonSpawns becomes 2. This goal goes into f_21345_, not the f_21346_ list
	    		// handled above.
	    		this.f_21345_.m_25352_(2, new WeightedChanceSummonGoal(this,
		    				(int) config.number("summonCooldownTime", DEFAULT_SUMMON_COOLDOWN_TIME),
		    				config.number("summonChance", DEFAULT_SUMMON_CHANCE),
		    				summonMobs,
		    				(int) config.number("minSummonSpawns", DEFAULT_MIN_SUMMON_SPAWNS),
		    				(int) config.number("maxSummonSpawns", DEFAULT_MAX_SUMMON_SPAWNS)));
		    }

		    // reposition away from an allied crowd
	      if (config.flag("avoidCrowd", true)) {
		    	// With no config entries the goal receives 4.0, 2 and 12.0 from the DEFAULT
		    	// constants; minCrowd is truncated to an int.
		    	this.f_21345_.m_25352_(3, new AvoidCrowdGoal(this, 
		    				config.number("crowdRadius", DEFAULT_CROWD_RADIUS),
		    				(int) config.number("minCrowd", DEFAULT_MIN_CROWD), 
		    				config.number("spacingMaxTargetDistance", DEFAULT_SPACING_MAX_TARGET_DISTANCE), 
		    				1.1D));
		    }
	 }

	 public static AttributeSupplier.Builder createAttributes() {
	        return Monster.m_33035_()
	            .m_22268_(Attributes.f_22276_, 48D)       // MAX_HEALTH
	            .m_22268_(Attributes.f_22279_, 0.26D)   // MOVEMENT_SPEED
	            .m_22268_(Attributes.f_22281_, 6D)        // ATTACK_DAMAGE
	            .m_22268_(Attributes.f_22282_, 0.6D)      // ATTACK_KNOCKBACK
	            .m_22268_(Attributes.f_22284_, 10D)         // ARMOR
	            .m_22268_(Attributes.f_22285_, 0D)        // ARMOR_TOUGHNESS
	            .m_22268_(Attributes.f_22277_, 24D)       // FOLLOW_RANGE
	            .m_22268_(Attributes.f_22278_, 0.4D);     // KNOCKBACK_RESISTANCE
	 }
	 
	    @Override
	    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, SpawnGroupData groupData, CompoundTag tag) {
	        var data = super.m_6518_(level, difficulty, spawnType, groupData, tag);
	        // Runs after super, so this byte is the value in place when the method returns;
	        // super's SpawnGroupData is passed back unchanged.
	        setData((byte)15);
	        return data;
	    }
	    
	    @Override
	    protected void m_213945_(RandomSource randomSource, DifficultyInstance difficulty) {  
	    	// Draws from the entity's own f_19796_ rather than the randomSource argument;
	    	// getRandomElement gives an empty Optional when the tag holds no items.
	    	var weapon = ForgeRegistries.ITEMS.tags().getTag(GMMTags.Items.ORC_WARLORD_WEAPONS).getRandomElement(this.f_19796_);
	    	// Only a tag item replaces the inherited equipment logic; an empty tag falls through
	    	// to the Orc's own version.
	    	if (weapon.isPresent()) {
		  	   this.f_21347_[EquipmentSlot.MAINHAND.m_20749_()] = 0.15F;
		 	   this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(weapon.get()));
	    	}
	    	else {
	    		super.m_213945_(randomSource, difficulty);
	    	}
	    }

    /**
     * The warlord fights in melee only.
     */
    @Override
    public boolean isRanged() {
        return false;
    }

    /**
     * Every {@link #rallyInterval()} ticks, grants speed and strength to rally allies
     * within {@link #rallyRange()} blocks.
     */
    @Override
    protected void m_8024_() {
        super.m_8024_();
        // rallies() is checked first, so a disabled rally skips the interval lookup. Math.max(1,
        // ...) keeps a zero or negative interval from making the modulo throw ArithmeticException;
        // such values rally every tick. With the default 200, a rally fires when f_19797_ is 0,
        // 200, 400 and so on, and the 240-tick buffs outlast each gap by 40 ticks, so allies that
        // stay in range keep them without a break.
        if (!rallies() || this.f_19797_ % Math.max(1, rallyInterval()) != 0) {
            return;
        }
        // Only a ServerLevel runs the rally; on any other level the pulse is skipped.
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            rally(serverLevel);
        }
    }

    private void rally(ServerLevel level) {
        // The search box is built from the warlord's own box and rallyRange(). The filter drops
        // the warlord itself, any mob failing m_6084_(), and any type outside the rally-allies
        // tag.
        List<Mob> allies = level.m_6443_(Mob.class, this.m_20191_().m_82400_(rallyRange()),
            mob -> mob != this && mob.m_6084_() && mob.m_6095_().m_204039_(GMMTags.EntityTypes.ORC_WARLORD_RALLY_ALLIES));
        // With no allies found, nothing is applied and no particles appear, not even around the
        // warlord.
        if (allies.isEmpty()) {
            return;
        }
        // Read once so every ally in this pulse gets the same duration; a fractional config value
        // is truncated.
        int duration = rallyDuration();
        for (Mob ally : allies) {
            ally.m_147207_(new MobEffectInstance(MobEffects.f_19600_, duration, 0, false, true, false), this);
            ally.m_147207_(new MobEffectInstance(MobEffects.f_19596_, duration, 0, false, true, false), this);
            // A 4-particle burst marks each buffed ally; the warlord's own burst below uses 12.
            level.m_8767_(ParticleTypes.f_123792_, ally.m_20185_(), ally.m_20227_(0.6D), ally.m_20189_(), 4, 0.25D, 0.4D, 0.25D, 0.0D);
        }
        level.m_8767_(ParticleTypes.f_123792_, this.m_20185_(), this.m_20227_(1.0D), this.m_20189_(), 12, 0.4D, 0.6D, 0.4D, 0.0D);
    }

    /**
     * Fetched on every call rather than cached, falling back to 10 blocks.
     */
    private double rallyRange() {
        return MobConfigHelper.get(this).number("rallyRange", DEFAULT_RALLY_RANGE);
    }

    private int rallyInterval() {
        // The cast truncates, so 150.9 becomes 150; the caller lifts values below 1 up to 1.
        return (int) MobConfigHelper.get(this).number("rallyInterval", DEFAULT_RALLY_INTERVAL);
    }

    private int rallyDuration() {
        return (int) MobConfigHelper.get(this).number("rallyDuration", DEFAULT_RALLY_DURATION);
    }

    private boolean rallies() {
        // Defaults to true, so a warlord with no rally entry in its config still rallies.
        return MobConfigHelper.get(this).flag("rally", true);
    }
    
	@Override
	protected float m_6431_(Pose pose, EntityDimensions dimensions) {
		// eyes sit 1.2x higher than the Orc's
		return super.m_6431_(pose, dimensions) * 1.2f;
	}
}

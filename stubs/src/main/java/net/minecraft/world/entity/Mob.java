// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.Mob: goals, targets, navigation, melee, spawn and despawn.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.sensing.Sensing;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.pathfinder.BlockPathTypes;

public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector();
    public final GoalSelector f_21346_ = new GoalSelector();
    public final float[] f_21347_ = {0.085F, 0.085F};
    public int f_21364_;
    protected PathNavigation f_21344_;
    private final LookControl lookControl = new LookControl(this);
    private final Sensing sensing = new Sensing(this);
    private final Map<BlockPathTypes, Float> pathfindingMalus = new EnumMap<>(BlockPathTypes.class);
    private LivingEntity target;
    private int ambientSoundTime;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.f_21344_ = m_6037_(level);
        if (!level.m_5776_()) m_8099_();
    }

    public static AttributeSupplier.Builder m_21552_() {
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22277_, 16.0D).m_22266_(Attributes.f_22282_);
    }

    protected void m_8099_() {}
    protected PathNavigation m_6037_(Level level) { return new GroundPathNavigation(this, level); }
    public PathNavigation m_21573_() { return f_21344_; }
    public LookControl m_21563_() { return lookControl; }
    public Sensing m_21574_() { return sensing; }
    @Nullable public LivingEntity m_5448_() { return target; }
    public void m_6710_(@Nullable LivingEntity target) { this.target = target; }

    public float m_21439_(BlockPathTypes type) {
        Float malus = pathfindingMalus.get(type);
        return malus == null ? type.m_77124_() : malus;
    }

    public void m_21441_(BlockPathTypes type, float malus) { pathfindingMalus.put(type, malus); }

    /**
     * No enchantment bonus or fire aspect applies, and the attacker is not slowed after a
     * knockback hit.
     */
    public boolean m_7327_(Entity target) {
        float damage = (float) m_21133_(Attributes.f_22281_);
        float knockback = m_21051_(Attributes.f_22282_) == null ? 0 : (float) m_21133_(Attributes.f_22282_);
        boolean hurt = target.m_6469_(m_269291_().m_269333_(this), damage);
        if (hurt && knockback > 0 && target instanceof LivingEntity living) {
            double rad = m_146908_() * Math.PI / 180.0D;
            living.m_147240_(knockback * 0.5D, Math.sin(rad), -Math.cos(rad));
        }
        return hurt;
    }

    protected void m_8024_() {}
    public boolean m_8023_() { return false; }
    protected SoundEvent m_7515_() { return null; }

    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason,
            @Nullable SpawnGroupData data, @Nullable CompoundTag tag) {
        return data;
    }

    protected void m_213945_(RandomSource random, DifficultyInstance difficulty) {}

    protected float m_6431_(Pose pose, EntityDimensions dims) { return dims.f_20378_ * 0.85F; }

    @Override
    protected float m_6380_(Pose pose, EntityDimensions dims) { return m_6431_(pose, dims); }

    @Override
    protected void m_6140_() {
        // Sensing, move control and jump control are not ticked, unlike Minecraft's serverAiStep.
        f_21346_.m_25373_();
        f_21345_.m_25373_();
        f_21344_.m_7638_();
        m_8024_();
        lookControl.tick();
    }

    @Override
    public void m_6075_() {
        super.m_6075_();
        if (m_9236_().m_5776_() || !m_6084_()) return;
        SoundEvent ambient = m_7515_();
        if (ambient != null && f_19796_.m_188503_(1000) < ambientSoundTime++) {
            ambientSoundTime = -80;
            m_5496_(ambient, 1.0F, 1.0F);
        }
        checkDespawn();
    }

    private void checkDespawn() {
        if (m_8023_()) return;
        Player nearest = m_9236_().m_45930_(this, -1.0D);
        // Only the 128-block limit is checked here, unlike Minecraft's random and peaceful
        // despawns.
        if (nearest != null && nearest.m_20280_(this) > 128.0D * 128.0D) m_146870_();
    }
}

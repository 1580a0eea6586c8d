// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.LivingEntity: health, attributes, effects, equipment, hurt and death.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public abstract class LivingEntity extends Entity {
    public float f_20883_;
    public float f_20884_;
    public float f_20885_;
    public int f_20919_;
    public boolean f_20911_;
    private final Map<Attribute, AttributeInstance> attributes;
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    protected float swimAmount;
    protected float swimAmountO;
    // walk animation, from how far the entity moved each tick
    public float walkSpeedO, walkSpeed, walkPosition;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = DefaultAttributes.m_22297_(type).createInstances();
        this.health = m_21233_();
    }

    public static AttributeSupplier.Builder m_21183_() {
        return new AttributeSupplier.Builder().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22278_)
                .m_22266_(Attributes.f_22279_).m_22266_(Attributes.f_22284_).m_22266_(Attributes.f_22285_)
                .m_22266_(ForgeMod.SWIM_SPEED.get());
    }

    /**
     * Health is a plain field, not synched entity data as in Minecraft.
     */
    @Override
    protected void m_8097_() {}

    // attributes and health
    public AttributeInstance m_21051_(Attribute attribute) { return attributes.get(attribute); }

    public double m_21133_(Attribute attribute) {
        AttributeInstance instance = attributes.get(attribute);
        if (instance == null) throw new IllegalArgumentException("Can't find attribute " + attribute.m_22087_());
        return instance.m_22135_();
    }

    public float m_21223_() { return health; }
    public float m_21233_() { return (float) m_21133_(Attributes.f_22276_); }
    public void m_21153_(float health) { this.health = Math.max(0, Math.min(health, m_21233_())); }
    public boolean m_21224_() { return health <= 0.0F; }

    @Override
    public boolean m_6084_() { return super.m_6084_() && !m_21224_(); }

    public void m_5634_(float amount) {
        LivingHealEvent event = new LivingHealEvent(this, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) return;
        if (event.getAmount() > 0 && m_21223_() > 0) m_21153_(m_21223_() + event.getAmount());
    }

    /**
     * Damage goes straight to health with no invulnerability ticks, armor, blocking or knockback,
     * unlike Minecraft's hurt.
     */
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_9236_().m_5776_() || m_213877_() || m_21224_()) return false;
        if (source.m_269533_(DamageTypeTags.f_268745_) && m_5825_()) return false;
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event) || event.getAmount() <= 0) return false;
        m_21153_(m_21223_() - event.getAmount());
        if (source.m_7639_() instanceof LivingEntity attacker) {
            lastHurtByMob = attacker;
            lastHurtByMobTimestamp = f_19797_;
        }
        SoundEvent hurt = m_7975_(source);
        if (m_21224_()) {
            SoundEvent death = m_5592_();
            if (death != null) m_5496_(death, 1.0F, 1.0F);
            m_6667_(source);
        } else if (hurt != null) {
            m_5496_(hurt, 1.0F, 1.0F);
        }
        return true;
    }

    /**
     * Death has an empty body, while Minecraft's die posts LivingDeathEvent and drops loot.
     */
    public void m_6667_(DamageSource source) {}

    public LivingEntity m_21188_() { return lastHurtByMob; }
    public int m_21213_() { return lastHurtByMobTimestamp; }
    protected SoundEvent m_7975_(DamageSource source) { return null; }
    protected SoundEvent m_5592_() { return null; }
    public MobType m_6336_() { return MobType.f_21640_; }
    public boolean m_6040_() { return false; }
    public boolean m_6126_() { return false; }
    protected boolean m_6107_() { return m_21224_(); }

    /**
     * No LivingKnockBackEvent is posted, unlike Forge's knockback, though the motion math matches.
     */
    public void m_147240_(double strength, double x, double z) {
        strength *= 1.0D - m_21133_(Attributes.f_22278_);
        if (strength <= 0.0D) return;
        Vec3 motion = m_20184_();
        Vec3 push = new Vec3(x, 0, z).m_82541_().m_82490_(strength);
        m_20334_(motion.f_82479_ / 2.0D - push.f_82479_, m_20096_() ? Math.min(0.4D, motion.f_82480_ / 2.0D + strength) : motion.f_82480_,
                motion.f_82481_ / 2.0D - push.f_82481_);
    }

    // effects
    public boolean m_7301_(MobEffectInstance instance) { return true; }
    public boolean m_7292_(MobEffectInstance instance) { return m_147207_(instance, null); }

    /**
     * A stronger or longer instance replaces the stored one outright, while Minecraft merges it
     * into the old one and applies the effect's attribute modifiers.
     */
    public boolean m_147207_(MobEffectInstance instance, Entity source) {
        if (!m_7301_(instance)) return false;
        MobEffectInstance old = effects.get(instance.m_19544_());
        if (old == null || instance.m_19564_() > old.m_19564_()
                || instance.m_19564_() == old.m_19564_() && instance.m_19557_() > old.m_19557_()) {
            effects.put(instance.m_19544_(), instance);
            return true;
        }
        return false;
    }

    public boolean m_21023_(MobEffect effect) { return effects.containsKey(effect); }
    public MobEffectInstance m_21124_(MobEffect effect) { return effects.get(effect); }
    public boolean m_21195_(MobEffect effect) { return effects.remove(effect) != null; }
    public Collection<MobEffectInstance> m_21220_() { return effects.values(); }

    // equipment
    public ItemStack m_6844_(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.f_41583_); }
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }
    public ItemStack m_21206_() { return m_6844_(EquipmentSlot.OFFHAND); }
    public ItemStack m_21120_(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? m_21205_() : m_21206_(); }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public void m_21190_(InteractionHand hand) {}

    public void m_6674_(InteractionHand hand) {
        f_20911_ = true;
    }

    public float m_20998_(float partialTick) {
        return swimAmountO + partialTick * (swimAmount - swimAmountO);
    }

    // ticking
    @Override
    public void m_8119_() {
        super.m_8119_();
        f_20884_ = f_20883_;
        if (!m_9236_().m_5776_()) tickEffects();
        m_8107_();
        walkSpeedO = walkSpeed;
        walkSpeed += (Math.min(1.0F, 4.0F * (float) Math.hypot(m_20185_() - f_19854_, m_20189_() - f_19856_)) - walkSpeed) * 0.4F;
        walkPosition += walkSpeed;
        if (m_21224_()) tickDeath();
    }

    @Override
    public void m_6075_() {
        super.m_6075_();
        if (m_9236_().m_5776_() || !m_6084_()) return;
        boolean underwater = m_20069_() && m_9236_().m_8055_(net.minecraft.core.BlockPos.m_274561_(m_20185_(), m_20188_(), m_20189_()))
                .m_60734_().kind() == net.minecraft.world.level.block.Block.Kind.WATER;
        // Air drops by one each tick with no Water Breathing check.
        if (underwater && !m_6040_()) {
            m_20301_(m_20146_() - 1);
            if (m_20146_() <= -20) {
                m_20301_(0);
                m_6469_(m_269291_().m_269063_(), 2.0F);
            }
        } else if (m_20146_() < m_6062_()) {
            m_20301_(Math.min(m_6062_(), m_20146_() + 4));
        }
    }

    private void tickEffects() {
        Iterator<MobEffectInstance> it = effects.values().iterator();
        while (it.hasNext()) if (!it.next().tickDown()) it.remove();
    }

    protected void tickDeath() {
        // Removal comes after 20 ticks on either side, but Minecraft removes only on the server.
        if (++f_20919_ >= 20 && !m_213877_()) m_142687_(RemovalReason.KILLED);
    }

    public void m_8107_() {
        // An immobile entity loses its horizontal motion, but Minecraft clears movement input
        // instead.
        if (m_6107_()) m_20334_(0, m_20184_().f_82480_, 0);
        else if (!m_9236_().m_5776_()) m_6140_();
        if (!m_9236_().m_5776_()) {
            if (m_6126_() && m_20071_()) m_6469_(m_269291_().m_269063_(), 1.0F);
            m_7023_();
            m_6138_();
        }
    }

    protected void m_6140_() {}

    public void m_7023_() {
        Vec3 motion = m_20184_();
        boolean water = m_20069_();
        double gravity = m_20068_() ? 0 : water ? 0.005D : 0.08D;
        m_6478_(motion);
        motion = m_20184_();
        // With no movement input and a fixed ground friction, 0.546 is the default 0.6 block
        // friction times 0.91, so x motion 0.2 becomes 0.1092.
        double friction = water ? 0.8D : m_20096_() ? 0.546D : 0.91D;
        m_20334_(motion.f_82479_ * friction, (motion.f_82480_ - gravity) * (water ? 0.8D : 0.98D), motion.f_82481_ * friction);
        swimAmountO = swimAmount;
        swimAmount = m_20089_() == Pose.SWIMMING ? Math.min(1.0F, swimAmount + 0.09F) : Math.max(0.0F, swimAmount - 0.09F);
    }

    protected void m_6138_() {
        for (LivingEntity other : m_9236_().m_6443_(LivingEntity.class, m_20191_(), e -> e != this && e.m_6094_())) {
            m_7324_(other);
        }
    }

    @Override
    public boolean m_6094_() { return m_6084_() && !m_5833_(); }
    @Override
    public boolean m_6087_() { return !m_213877_(); }

    @Override
    public void m_7380_(CompoundTag tag) {
        // Only Health is saved, while Minecraft also saves effects and attributes.
        tag.m_128350_("Health", m_21223_());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        // Unlike Minecraft's setHealth on load, nothing clamps this to max health.
        if (tag.m_128441_("Health")) health = tag.m_128457_("Health");
    }

}

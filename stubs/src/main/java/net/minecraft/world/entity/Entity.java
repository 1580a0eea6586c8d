// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.Entity: position, box, simple physics, water/fire state, save/load.
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    public enum RemovalReason { KILLED, DISCARDED }

    public final RandomSource f_19796_ = RandomSource.m_216327_();
    public int f_19797_;
    public double f_19854_;
    public double f_19855_;
    public double f_19856_;
    public boolean f_19862_;
    public boolean f_19864_;
    public float f_19789_;
    public boolean f_19794_;
    protected final SynchedEntityData f_19804_;
    private final EntityType<?> type;
    private final Level level;
    private int id = ENTITY_COUNTER.incrementAndGet();
    private UUID uuid = UUID.randomUUID();
    private Vec3 position = Vec3.f_82478_;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private float yRot;
    private float xRot;
    private boolean onGround;
    private boolean noGravity;
    private boolean shiftKeyDown;
    private AABB bb = new AABB(0, 0, 0, 0, 0, 0);
    private EntityDimensions dimensions;
    private float eyeHeight;
    private Pose pose = Pose.STANDING;
    private RemovalReason removalReason;
    private int remainingFireTicks = -1;
    private int airSupply;
    private boolean wasTouchingWater;
    private boolean wasInLava;
    private CompoundTag persistentData;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.dimensions = type.m_20680_();
        this.f_19804_ = new SynchedEntityData(this);
        // Unlike vanilla, Entity itself defines no base data, such as shared flags or air, before
        // subclasses define theirs.
        this.m_8097_();
        this.airSupply = m_6062_();
        this.m_6034_(0, 0, 0);
        this.eyeHeight = m_6380_(pose, dimensions);
    }

    protected abstract void m_8097_();
    protected abstract void m_7378_(CompoundTag tag);
    protected abstract void m_7380_(CompoundTag tag);

    public Level m_9236_() { return level; }
    public int m_19879_() { return id; }
    public UUID m_20148_() { return uuid; }
    public EntityType<?> m_6095_() { return type; }
    public RandomSource m_217043_() { return f_19796_; }
    public DamageSources m_269291_() { return level.m_269111_(); }
    public void m_7350_(EntityDataAccessor<?> key) {}

    public CompoundTag getPersistentData() {
        if (persistentData == null) persistentData = new CompoundTag();
        return persistentData;
    }

    // position and box
    public Vec3 m_20182_() { return position; }
    public BlockPos m_20183_() { return BlockPos.m_274561_(position.f_82479_, position.f_82480_, position.f_82481_); }
    public double m_20185_() { return position.f_82479_; }
    public double m_20186_() { return position.f_82480_; }
    public double m_20189_() { return position.f_82481_; }
    public double m_20165_(double scale) { return position.f_82479_ + dimensions.f_20377_ * scale; }
    public double m_20227_(double scale) { return position.f_82480_ + dimensions.f_20378_ * scale; }
    public double m_20246_(double scale) { return position.f_82481_ + dimensions.f_20377_ * scale; }
    public double m_20208_(double scale) { return m_20165_((2.0D * f_19796_.m_188500_() - 1.0D) * scale); }
    public double m_20187_() { return m_20227_(f_19796_.m_188500_()); }
    public double m_20262_(double scale) { return m_20246_((2.0D * f_19796_.m_188500_() - 1.0D) * scale); }
    public double m_20188_() { return position.f_82480_ + eyeHeight; }
    public float m_20192_() { return eyeHeight; }

    public Vec3 m_20318_(float partialTick) {
        return new Vec3(Mth.m_14139_(partialTick, f_19854_, m_20185_()), Mth.m_14139_(partialTick, f_19855_, m_20186_()),
                Mth.m_14139_(partialTick, f_19856_, m_20189_()));
    }

    public void m_6034_(double x, double y, double z) {
        position = new Vec3(x, y, z);
        bb = dimensions.m_20393_(x, y, z);
    }

    public void m_146884_(Vec3 pos) { m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_); }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        f_19854_ = x;
        f_19855_ = y;
        f_19856_ = z;
        m_146922_(yRot);
        this.xRot = xRot;
    }

    public void m_6453_(double x, double y, double z, float yRot, float xRot, int steps, boolean teleport) {
        m_6034_(x, y, z);
        m_146922_(yRot);
        this.xRot = xRot;
    }

    public AABB m_20191_() { return bb; }
    public float m_20205_() { return dimensions.f_20377_; }
    public float m_20206_() { return dimensions.f_20378_; }
    public EntityDimensions m_6972_(Pose pose) { return type.m_20680_(); }
    protected float m_6380_(Pose pose, EntityDimensions dims) { return dims.f_20378_ * 0.85F; }
    public Pose m_20089_() { return pose; }

    public void m_20124_(Pose pose) {
        this.pose = pose;
        m_6210_();
    }

    public void m_6210_() {
        dimensions = m_6972_(pose);
        eyeHeight = m_6380_(pose, dimensions);
        m_146884_(position);
    }

    public float m_146908_() { return yRot; }
    public void m_146922_(float yRot) { this.yRot = yRot; }
    public float m_146909_() { return xRot; }
    public Vec3 m_20184_() { return deltaMovement; }
    public void m_20256_(Vec3 motion) { deltaMovement = motion; }
    public void m_20334_(double x, double y, double z) { deltaMovement = new Vec3(x, y, z); }
    public boolean m_20096_() { return onGround; }
    public void m_20242_(boolean noGravity) { this.noGravity = noGravity; }
    public boolean m_20068_() { return noGravity; }
    public boolean m_6144_() { return shiftKeyDown; }
    public void m_20260_(boolean down) { shiftKeyDown = down; }
    public double m_20280_(Entity o) { return m_20238_(o.m_20182_()); }
    public double m_20238_(Vec3 pos) { return position.m_82557_(pos); }

    // life
    public boolean m_6084_() { return removalReason == null; }
    public boolean m_213877_() { return removalReason != null; }
    public void m_142687_(RemovalReason reason) { removalReason = reason; }
    public void m_146870_() { m_142687_(RemovalReason.DISCARDED); }
    public void m_6074_() { m_142687_(RemovalReason.KILLED); }
    public boolean m_6469_(DamageSource source, float amount) { return false; }
    public boolean m_5833_() { return false; }
    public boolean m_6087_() { return false; }
    public boolean m_6094_() { return false; }
    public boolean m_5829_() { return false; }
    public boolean m_7307_(Entity other) { return false; }

    protected void m_7324_(Entity other) {
        other.m_7334_(this);
    }

    public void m_7334_(Entity other) {
        if (f_19794_ || other.f_19794_) return;
        double dx = other.m_20185_() - m_20185_(), dz = other.m_20189_() - m_20189_();
        double max = Math.max(Math.abs(dx), Math.abs(dz));
        if (max < 0.01D) return;
        double d = Math.sqrt(max);
        dx = dx / d * Math.min(1.0D, 1.0D / d) * 0.05D;
        dz = dz / d * Math.min(1.0D, 1.0D / d) * 0.05D;
        if (m_6094_()) m_20256_(m_20184_().m_82520_(-dx, 0, -dz));
        if (other.m_6094_()) other.m_20256_(other.m_20184_().m_82520_(dx, 0, dz));
    }

    // fire, water, air
    public boolean m_5825_() { return false; }
    /**
     * Fire immunity is always false here, whereas vanilla reads it from the entity type.
     */
    public boolean m_6060_() { return !m_5825_() && remainingFireTicks > 0; }
    public int m_20094_() { return remainingFireTicks; }
    public void m_7311_(int ticks) { remainingFireTicks = ticks; }
    public void m_20095_() { remainingFireTicks = 0; }

    public void m_20254_(int seconds) {
        // Vanilla shortens this for living entities by Fire Protection; no reduction applies here.
        remainingFireTicks = Math.max(remainingFireTicks, seconds * 20);
    }

    public boolean m_20069_() { return wasTouchingWater; }
    public boolean m_20077_() { return wasInLava; }
    public boolean m_20071_() { return wasTouchingWater || level.m_46758_(m_20183_()); }
    public int m_6062_() { return 300; }
    public int m_20146_() { return airSupply; }
    public void m_20301_(int air) { airSupply = air; }

    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        // Plays at the block position with no silent check, where vanilla uses exact coordinates
        // and skips silent entities.
        level.m_5594_(null, m_20183_(), sound, m_5720_(), volume, pitch);
    }

    public net.minecraft.sounds.SoundSource m_5720_() { return net.minecraft.sounds.SoundSource.NEUTRAL; }
    protected void m_7355_(BlockPos pos, BlockState state) {}

    protected boolean touching(Block.Kind kind) {
        return level.m_46847_(bb.m_82406_(0.001D)).anyMatch(s -> s.m_60734_().kind() == kind);
    }

    // ticking
    public void m_8119_() {
        m_6075_();
    }

    public void m_6075_() {
        f_19797_++;
        wasTouchingWater = touching(Block.Kind.WATER);
        wasInLava = touching(Block.Kind.LAVA);
        if (wasTouchingWater) f_19789_ = 0;
        if (level.m_5776_()) return;
        if (wasInLava) {
            m_20254_(15);
            if (!m_5825_()) m_6469_(m_269291_().m_269233_(), 4.0F);
        }
        if (touching(Block.Kind.FIRE) && !wasTouchingWater) {
            // Vanilla fire blocks add one tick each tick and set 8 seconds only when the count
            // reaches 0; here 8 seconds applies whenever fewer than 160 ticks remain.
            if (remainingFireTicks < 160) m_20254_(8);
            if (!m_5825_()) m_6469_(m_269291_().m_269387_(), 1.0F);
        }
        if (remainingFireTicks > 0) {
            if (m_5825_()) {
                remainingFireTicks = Math.max(0, remainingFireTicks - 4);
            } else {
                // Vanilla skips this on_fire damage while in lava; here it also applies there.
                if (remainingFireTicks % 20 == 0) m_6469_(m_269291_().m_269549_(), 1.0F);
                remainingFireTicks--;
            }
        }
        if (wasTouchingWater || m_20071_()) {
            // Vanilla clears fire in move, resets it to -1 rather than 0, and makes no lava
            // exception.
            if (remainingFireTicks > 0 && !wasInLava) remainingFireTicks = 0;
        }
    }

    public void m_6478_(Vec3 motion) {
        if (f_19794_) {
            m_6034_(m_20185_() + motion.f_82479_, m_20186_() + motion.f_82480_, m_20189_() + motion.f_82481_);
            return;
        }
        // No step-up exists, and X always goes before Z, whereas vanilla moves the larger
        // horizontal component first.
        double dy = clip(1, motion.f_82480_);
        m_6034_(m_20185_(), m_20186_() + dy, m_20189_());
        double dx = clip(0, motion.f_82479_);
        m_6034_(m_20185_() + dx, m_20186_(), m_20189_());
        double dz = clip(2, motion.f_82481_);
        m_6034_(m_20185_(), m_20186_(), m_20189_() + dz);
        f_19862_ = dx != motion.f_82479_ || dz != motion.f_82481_;
        onGround = motion.f_82480_ < 0 && dy != motion.f_82480_;
        // Vanilla also zeroes horizontal motion along an axis that hit a wall; only vertical
        // motion is cleared here.
        if (dy != motion.f_82480_) deltaMovement = new Vec3(deltaMovement.f_82479_, 0, deltaMovement.f_82481_);
        // Landing clears fall distance without the fall-damage handling vanilla runs.
        if (onGround) f_19789_ = 0; else if (dy < 0) f_19789_ -= (float) dy;
    }

    private double clip(int axis, double amount) {
        if (amount == 0) return 0;
        double step = Math.signum(amount) * Math.min(Math.abs(amount), 0.25D), done = 0;
        while (Math.abs(done) < Math.abs(amount)) {
            double next = Math.abs(amount - done) < Math.abs(step) ? amount - done : step;
            AABB moved = bb.m_82386_(axis == 0 ? done + next : 0, axis == 1 ? done + next : 0, axis == 2 ? done + next : 0);
            if (level.collides(moved)) {
                double lo = 0, hi = next;
                for (int i = 0; i < 12; i++) {
                    double mid = (lo + hi) / 2;
                    if (level.collides(bb.m_82386_(axis == 0 ? done + mid : 0, axis == 1 ? done + mid : 0, axis == 2 ? done + mid : 0))) hi = mid; else lo = mid;
                }
                return done + lo;
            }
            done += next;
        }
        return amount;
    }

    // save and load
    public CompoundTag m_20240_(CompoundTag tag) {
        // Vanilla writes Pos, Motion and Rotation lists and short Fire and Air values; xRot is not
        // kept here and reloads as 0.
        tag.m_128347_("X", m_20185_());
        tag.m_128347_("Y", m_20186_());
        tag.m_128347_("Z", m_20189_());
        tag.m_128350_("YRot", yRot);
        tag.m_128362_("UUID", uuid);
        tag.m_128405_("Fire", remainingFireTicks);
        tag.m_128405_("Air", airSupply);
        if (persistentData != null) tag.m_128365_("ForgeData", persistentData);
        m_7380_(tag);
        return tag;
    }

    public void m_20258_(CompoundTag tag) {
        m_7678_(tag.m_128459_("X"), tag.m_128459_("Y"), tag.m_128459_("Z"), tag.m_128457_("YRot"), 0);
        if (tag.m_128403_("UUID")) uuid = tag.m_128342_("UUID");
        remainingFireTicks = tag.m_128451_("Fire");
        airSupply = tag.m_128451_("Air");
        if (tag.m_128441_("ForgeData")) persistentData = tag.m_128469_("ForgeData");
        m_7378_(tag);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "#" + id + m_20182_();
    }
}

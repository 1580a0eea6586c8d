package mod.gottsch.forge.gmm.core.entity.ai.goal;

import java.util.function.IntSupplier;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.BreakDoorGoal;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.util.GoalUtils;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeHooks;

/**
 * Breaks doors between the mob and its quarry. It only works while the mob is hunting: while it
 * has a live target, or for a while after the target was last seen.
 */
public class HuntingBreakDoorGoal extends BreakDoorGoal {
    /** Widest mob that still counts as able to pass through an open door. */
    public static final double MAX_WIDTH_PAST_OPEN_DOOR = 0.625D;

    /** Ticks the last known quarry position keeps the mob hunting after the target is lost. */
    public static final int QUARRY_MEMORY_TICKS = 200;

    /** Squared horizontal distance within which a door is in reach. */
    private static final double REACH_SQR = 2.25D;

    private final IntSupplier breakTimeSupplier;
    /**
     * Stays null until a live target has been seen at least once.
     */
    private Vec3 quarryPos;
    private int quarrySeenTick;

    public HuntingBreakDoorGoal(Mob mob, IntSupplier breakTimeSupplier) {
        // The predicate always accepts, so difficulty never blocks breaking here.
        super(mob, difficulty -> true);
        this.breakTimeSupplier = breakTimeSupplier;
    }

    /** Remembers the target's position and lets the navigation path through doors while hunting. */
    public void updateNavigation() {
        if (hasTarget()) {
            this.quarryPos = this.f_25189_.m_5448_().m_20182_();
            this.quarrySeenTick = this.f_25189_.f_19797_;
        }
        if (this.f_25189_.m_21573_() instanceof GroundPathNavigation groundPath) {
            // Door pathing is switched on only while hunting and off again afterwards.
            groundPath.m_26477_(isHunting());
        }
    }

    @Override
    public boolean m_8036_() {
        if (!isHunting() || !GoalUtils.m_26894_(this.f_25189_)
                || !(this.f_25189_.f_19862_ || this.f_25189_.m_21573_().m_26571_())) return false;

        // look for a door on the way to the quarry, or to its last known position
        Vec3 quarry = hasTarget() ? this.f_25189_.m_5448_().m_20182_() : this.quarryPos;
        if (!findDoor(quarry)) return false;

        // A door already counted as open is rejected.
        return ForgeHooks.canEntityDestroy(this.f_25189_.m_9236_(), this.f_25190_, this.f_25189_)
                && !m_25200_();
    }

    @Override
    public boolean m_8045_() {
        return super.m_8045_();
    }

    protected int m_25100_() {
        // Clamped so a zero or negative supplied value still gives one tick.
        return Math.max(1, this.breakTimeSupplier.getAsInt());
    }

    protected boolean m_25200_() {
        if (!this.f_25191_) return false;

        BlockState state = this.f_25189_.m_9236_().m_8055_(this.f_25190_);
        if (!isBreakableDoor(this.f_25189_.m_9236_(), this.f_25190_, state)) {
            // If the block is no longer a breakable door, the flag is cleared and true is
            // returned, so the use check rejects it.
            this.f_25191_ = false;
            return true;
        }
        // an open door only counts as open when the mob is narrow enough to pass it
        return state.m_61143_(BlockStateProperties.f_61446_)
                && this.f_25189_.m_20205_() <= MAX_WIDTH_PAST_OPEN_DOOR;
    }

    /** Picks the nearest breakable door around the mob's feet that lies toward the quarry, is
     *  closer than the quarry and is within reach. */
    private boolean findDoor(Vec3 quarry) {
        BlockPos feet = this.f_25189_.m_20183_();
        double toQuarryX = quarry.f_82479_ - this.f_25189_.m_20185_();
        double toQuarryZ = quarry.f_82481_ - this.f_25189_.m_20189_();
        double quarrySqr = toQuarryX * toQuarryX + toQuarryZ * toQuarryZ;

        BlockPos best = null;
        double bestSqr = Double.MAX_VALUE;
        // Scans a 3 by 3 footprint three blocks tall from the feet, 27 positions in all.
        for (BlockPos pos : BlockPos.m_121940_(feet.m_7918_(-1, 0, -1), feet.m_7918_(1, 2, 1))) {
            if (!isBreakableDoor(this.f_25189_.m_9236_(), pos, this.f_25189_.m_9236_().m_8055_(pos))) continue;

            double toDoorX = pos.m_123341_() + 0.5D - this.f_25189_.m_20185_();
            double toDoorZ = pos.m_123343_() + 0.5D - this.f_25189_.m_20189_();
            double doorSqr = toDoorX * toDoorX + toDoorZ * toDoorZ;
            // the door must lie in the quarry's direction and nearer than the quarry
            boolean between = toDoorX * toQuarryX + toDoorZ * toQuarryZ > 0.0D && quarrySqr > doorSqr;
            // REACH_SQR 2.25 is 1.5 blocks. The strict less-than keeps the first door found on
            // ties.
            if (between && doorSqr <= REACH_SQR && doorSqr < bestSqr) {
                best = pos.m_7949_();
                bestSqr = doorSqr;
            }
        }
        if (best == null) return false;

        this.f_25190_ = best;
        this.f_25191_ = true;
        return true;
    }

    /** A door block is breakable when its block set type can be opened by hand; any other block
     *  with an open property is breakable when its closed state paths as a closed wooden door. */
    public static boolean isBreakableDoor(BlockGetter level, BlockPos pos, BlockState state) {
        if (state.m_60734_() instanceof DoorBlock door) {
            // Door blocks are judged only by their set type and never reach the open-property
            // path.
            return door.m_278711_().f_278463_();
        }
        if (!state.m_61138_(BlockStateProperties.f_61446_)) return false;
        // The state is tested with open forced false, so an open block is judged by its closed
        // form.
        return state.m_61124_(BlockStateProperties.f_61446_, false)
                .getBlockPathType(level, pos, null) == BlockPathTypes.DOOR_WOOD_CLOSED;
    }

    private boolean hasTarget() {
        return this.f_25189_.m_5448_() != null && this.f_25189_.m_5448_().m_6084_();
    }

    private boolean isHunting() {
        // The && binds tighter than the ||. A target last seen at tick 1000 keeps the mob hunting
        // through tick 1200.
        return hasTarget() || this.quarryPos != null
                && this.f_25189_.f_19797_ - this.quarrySeenTick <= QUARRY_MEMORY_TICKS;
    }
}

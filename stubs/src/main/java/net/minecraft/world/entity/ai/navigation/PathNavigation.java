// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.navigation.PathNavigation: plans with a PathFinder and steers the mob along.
package net.minecraft.world.entity.ai.navigation;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.NodeEvaluator;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.level.pathfinder.PathFinder;
import net.minecraftforge.common.ForgeMod;

public abstract class PathNavigation {
    protected final Mob f_26494_;
    protected final Level f_26495_;
    @Nullable protected Path f_26496_;
    protected double f_26497_;
    protected NodeEvaluator f_26508_;
    private final PathFinder pathFinder;

    public PathNavigation(Mob mob, Level level) {
        this.f_26494_ = mob;
        this.f_26495_ = level;
        // Fixed at 1000; Minecraft derives this limit from the mob's base follow range times 16.
        this.pathFinder = m_5532_(1000);
    }

    protected abstract PathFinder m_5532_(int maxVisitedNodes);

    protected BlockPos startPos() {
        return f_26494_.m_20183_();
    }

    @Nullable
    public Path m_7864_(BlockPos target, int accuracy) {
        return pathFinder.findPath(f_26495_, f_26494_, startPos(), target, accuracy);
    }

    @Nullable
    public Path m_6570_(Entity entity, int accuracy) {
        return m_7864_(entity.m_20183_(), accuracy);
    }

    public boolean m_26519_(double x, double y, double z, double speed) {
        return m_26536_(m_7864_(BlockPos.m_274561_(x, y, z), 1), speed);
    }

    public boolean m_5624_(Entity entity, double speed) {
        return m_26536_(m_6570_(entity, 0), speed);
    }

    public boolean m_26536_(@Nullable Path path, double speed) {
        if (path == null || path.m_77398_() == 0) {
            f_26496_ = null;
            return false;
        }
        f_26496_ = path;
        f_26497_ = speed;
        return true;
    }

    public void m_26573_() { f_26496_ = null; }
    public boolean m_26571_() { return f_26496_ == null || f_26496_.m_77392_(); }

    protected double speed() {
        double speed = f_26494_.m_21133_(Attributes.f_22279_) * f_26497_;
        return f_26494_.m_20069_() && f_26494_.m_21051_(ForgeMod.SWIM_SPEED.get()) != null
                ? speed * f_26494_.m_21133_(ForgeMod.SWIM_SPEED.get()) : speed;
    }

    /**
     * Sets velocity and yaw itself; Minecraft's navigation hands the next node to the mob's move
     * control, which steers and jumps.
     */
    public void m_7638_() {
        while (!m_26571_()) {
            BlockPos node = f_26496_.m_77400_();
            double dx = node.m_123341_() + 0.5D - f_26494_.m_20185_(), dz = node.m_123343_() + 0.5D - f_26494_.m_20189_();
            if (dx * dx + dz * dz < 0.1D) {
                f_26496_.m_77374_();
                continue;
            }
            double dist = Math.sqrt(dx * dx + dz * dz), step = Math.min(speed(), dist), dy = node.m_123342_() - f_26494_.m_20186_();
            double vy = f_26494_.m_20184_().f_82480_;
            if ((dy > 0.5D || f_26494_.f_19862_ && dy > 0) && f_26494_.m_20096_()) vy = 0.42D;
            else if (dy > 0.1D && f_26494_.m_20069_()) vy = 0.1D;
            f_26494_.m_20334_(dx / dist * step, vy, dz / dist * step);
            f_26494_.m_146922_((float) (Math.atan2(dz, dx) * 180.0D / Math.PI) - 90.0F);
            f_26494_.f_20883_ = f_26494_.m_146908_();
            return;
        }
    }
}

// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.Level: blocks in a map, entities, ticking, recorded sounds and particles.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public abstract class Level implements BlockGetter {
    public record Particle(ParticleOptions options) {}
    public record Sound(SoundEvent sound) {}

    public final boolean f_46443_;
    public final List<Particle> particles = new ArrayList<>();
    public final List<Sound> sounds = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<Integer, Entity> entities = new LinkedHashMap<>();
    private final RegistryAccess registryAccess = new RegistryAccess();
    private final DamageSources damageSources = new DamageSources(registryAccess);
    private long gameTime;
    private boolean raining;

    protected Level(boolean clientSide) {
        this.f_46443_ = clientSide;
    }

    public boolean m_5776_() { return f_46443_; }
    public long m_46467_() { return gameTime; }
    public RegistryAccess m_9598_() { return registryAccess; }
    public DamageSources m_269111_() { return damageSources; }
    /**
     * Fixed here; the game reads the world's own setting.
     */
    public Difficulty m_46791_() { return Difficulty.NORMAL; }
    public DifficultyInstance m_6436_(BlockPos pos) { return new DifficultyInstance(); }
    public void setRaining(boolean raining) { this.raining = raining; }

    // blocks
    @Override
    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_());
    }

    /**
     * Always true, with no neighbour updates; the game gives false when the state is unchanged.
     */
    public boolean m_46597_(BlockPos pos, BlockState state) {
        if (state.m_60795_()) blocks.remove(pos.m_7949_()); else blocks.put(pos.m_7949_(), state);
        return true;
    }

    public boolean m_7471_(BlockPos pos, boolean moving) {
        BlockState state = m_8055_(pos);
        m_46597_(pos, Blocks.f_50016_.m_49966_());
        // The door's other half is cleared directly here, where the game removes it through
        // neighbour updates.
        if (state.m_60734_() instanceof DoorBlock) {
            for (BlockPos half : List.of(pos.m_7494_(), pos.m_7495_())) {
                if (m_8055_(half).m_60734_() == state.m_60734_()) m_46597_(half, Blocks.f_50016_.m_49966_());
            }
        }
        return !state.m_60795_();
    }

    public void fill(int x1, int y1, int z1, int x2, int y2, int z2, BlockState state) {
        for (BlockPos pos : BlockPos.m_121940_(new BlockPos(x1, y1, z1), new BlockPos(x2, y2, z2))) m_46597_(pos, state);
    }

    // open sky everywhere; block light falls off by one a block from fire and lava
    public int m_45517_(LightLayer layer, BlockPos pos) {
        if (layer == LightLayer.SKY) return 15;
        // Light passes through walls here, and a fire two blocks east and two north, about 2.83
        // away, gives 13; the game spreads light block by block, and opaque blocks stop it.
        int light = 0;
        for (var e : blocks.entrySet()) {
            Block.Kind k = e.getValue().m_60734_().kind();
            if (k == Block.Kind.FIRE || k == Block.Kind.LAVA) light = Math.max(light, 15 - (int) Math.sqrt(e.getKey().m_123331_(pos)));
        }
        return light;
    }

    public Stream<BlockState> m_46847_(AABB box) {
        BlockPos min = BlockPos.m_274561_(box.f_82288_, box.f_82289_, box.f_82290_);
        BlockPos max = BlockPos.m_274561_(box.f_82291_, box.f_82292_, box.f_82293_);
        return StreamSupport.stream(BlockPos.m_121940_(min, max).spliterator(), false).map(this::m_8055_);
    }

    public boolean collides(AABB box) {
        return m_46847_(box.m_82406_(1.0E-7D)).anyMatch(BlockState::isSolid);
    }

    public boolean m_46758_(BlockPos pos) {
        // Only a solid block within 64 above counts as cover here; the game uses the heightmap and
        // also needs a biome where rain falls.
        if (!raining) return false;
        for (int y = pos.m_123342_() + 1; y <= pos.m_123342_() + 64; y++) {
            if (m_8055_(new BlockPos(pos.m_123341_(), y, pos.m_123343_())).isSolid()) return false;
        }
        return true;
    }

    // entities
    public boolean m_7967_(Entity entity) {
        entities.put(entity.m_19879_(), entity);
        return true;
    }

    @Nullable public Entity m_6815_(int id) { return entities.get(id); }
    public List<Entity> entities() { return List.copyOf(entities.values()); }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : entities.values()) {
            if (!e.m_213877_() && type.isInstance(e) && e.m_20191_().m_82381_(box) && filter.test(type.cast(e))) out.add(type.cast(e));
        }
        return out;
    }

    @Nullable
    public Player m_45930_(Entity from, double distance) {
        Player nearest = null;
        for (Entity e : entities.values()) {
            if (e instanceof Player p && !p.m_213877_() && !p.m_5833_()
                    && (distance < 0 || p.m_20280_(from) < distance * distance)
                    && (nearest == null || p.m_20280_(from) < nearest.m_20280_(from))) nearest = p;
        }
        return nearest;
    }

    // sounds and particles
    public void m_5594_(@Nullable Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new Sound(sound));
    }

    public void m_7106_(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) {
        particles.add(new Particle(options));
    }

    // ticking
    public void tick() {
        gameTime++;
        for (Entity e : List.copyOf(entities.values())) {
            if (e.m_213877_()) continue;
            e.f_19854_ = e.m_20185_();
            e.f_19855_ = e.m_20186_();
            e.f_19856_ = e.m_20189_();
            e.m_8119_();
        }
        entities.values().removeIf(Entity::m_213877_);
    }
}

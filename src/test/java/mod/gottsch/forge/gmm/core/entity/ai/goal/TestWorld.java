/*
 * Gives goal tests their own mob and ground. Walker is a bare PathfinderMob subclass with nothing
 * added. walker builds an entity type of a chosen width and a height of 1.95. It also registers
 * that type's default attributes before returning it, so a Walker spawned from it has attribute
 * values. floor starts a host level and lays one block layer at y 0 for mobs to stand on.
 */
package mod.gottsch.forge.gmm.core.entity.ai.goal;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.loading.HostDriver;

/** A plain mob of the tests' own, and a stone floor to put it on. */
class TestWorld {
	/**
	 * Adds nothing to PathfinderMob, so any behaviour a test sees comes from the goals it
	 * attaches.
	 */
	static class Walker extends PathfinderMob {
		Walker(EntityType<? extends Walker> type, Level level) {
			super(type, level);
		}
	}

	/**
	 * The attribute supplier goes into the shared DefaultAttributes.SUPPLIERS map under this new
	 * type. Without that entry a Walker of the type would have no default attributes. Each call
	 * builds a fresh type and adds another map entry.
	 */
	static EntityType<Walker> walker(float width) {
		EntityType<Walker> type = new EntityType<>(Walker::new, MobCategory.MONSTER, EntityDimensions.m_20395_(width, 1.95F), false);
		DefaultAttributes.SUPPLIERS.put(type, Monster.m_33035_().m_22268_(Attributes.f_22281_, 3.0D)
				.m_22268_(Attributes.f_22279_, 0.25D).m_22265_());
		return type;
	}

	/**
	 * Covers x −10..20 and z −10..10 at y 0, so a mob spawned at y 1 stands on it.
	 */
	static ServerLevel floor() {
		ServerLevel level = HostDriver.start().newLevel();
		level.fill(-10, 0, -10, 20, 0, 10, Blocks.f_50069_.m_49966_());
		return level;
	}
}

package mod.gottsch.forge.gmm.example;

import java.util.Comparator;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.loading.HostDriver;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Loads the mod through the host driver, builds a small world with one of each of its mobs and
 * prints what each mob did.
 */
public class Example {
	public static void main(String[] args) {
		HostDriver driver = HostDriver.start();
		ServerLevel level = driver.newLevel();
		level.fill(-16, -1, -16, 16, 0, 16, Blocks.f_50069_.m_49966_());
		level.fill(6, 0, -3, 10, 0, 3, Blocks.f_49990_.m_49966_());
		level.fill(0, 1, 8, 0, 2, 8, Blocks.f_50154_.m_49966_());
		Player player = driver.addPlayer(level, 8.5, 1, 0.5, GameType.SURVIVAL);
		System.out.println("loaded " + driver.modId + "; survival player at " + player.m_20182_());
		int x = -8;
		for (EntityType<?> type : ForgeRegistries.ENTITY_TYPES.getValues()) {
			if (!ForgeRegistries.ENTITY_TYPES.getKey(type).m_135827_().equals(driver.modId)) continue;
			Entity mob = driver.spawn(level, type, x += 3, 1, -10);
			System.out.println("spawned " + type + " at " + mob.m_20182_());
		}
		for (int tick = 1; tick <= 300; tick++) {
			level.tick();
			if (tick % 100 == 0) report(level, tick);
		}
	}

	private static void report(ServerLevel level, int tick) {
		System.out.println("-- world tick " + level.m_46467_() + " (" + tick + " ticked), door "
				+ (level.m_8055_(new BlockPos(0, 1, 8)).m_60795_() ? "broken" : "standing"));
		level.entities().stream().sorted(Comparator.comparing(Entity::m_19879_)).forEach(e -> {
			String line = e + " health " + (e instanceof LivingEntity l ? l.m_21223_() : 0);
			if (e instanceof Mob mob) line += " target " + mob.m_5448_() + " running " + mob.f_21345_.runningGoals().stream()
					.map(g -> g.getClass().getSimpleName()).toList();
			System.out.println(line);
		});
	}
}

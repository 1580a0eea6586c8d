/*
 * Runs the mod inside the host driver and prints what happens. main builds a floor level, spawns
 * one entity of every type registered under the mod's id, and ticks it 300 times with a report
 * every 100 ticks. It then runs the leech scenario in a second level. After that it starts the
 * client, draws every Mob of both levels through its registered renderer, and ticks one blood drip
 * particle in a small client level until none is left. report and leechReport only read and print
 * state.
 */
package mod.gottsch.forge.gmm.example;

import java.util.Comparator;
import java.util.List;
import mod.gottsch.forge.gmm.core.damagesource.GMMDamageTypes;
import mod.gottsch.forge.gmm.core.entity.monster.Leech;
import mod.gottsch.forge.gmm.core.particle.GMMParticles;
import mod.gottsch.forge.gmm.core.setup.GMMEntities;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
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
		// Floor two layers thick (y -1..0) over a 33 by 33 square centred on the origin; the next
		// fill overwrites part of its top layer and the one after sits on it.
		level.fill(-16, -1, -16, 16, 0, 16, Blocks.f_50069_.m_49966_());
		// Replaces the top floor layer in a 5 by 7 patch (x 6..10, z -3..3); the player added
		// below stands at x 8.5, z 0.5, right over its middle.
		level.fill(6, 0, -3, 10, 0, 3, Blocks.f_49990_.m_49966_());
		// A two-high column at (0, 1..2, 8) on top of the floor; report labels its lower cell the
		// door.
		level.fill(0, 1, 8, 0, 2, 8, Blocks.f_50154_.m_49966_());
		Player player = driver.addPlayer(level, 8.5, 1, 0.5, GameType.SURVIVAL);
		System.out.println("loaded " + driver.modId + "; survival player at " + player.m_20182_());
		// The pre-increment in the spawn call adds 3 before use, so mobs land at x = -5, -2, 1 and
		// so on, in registry iteration order, all at y 1, z -10.
		int x = -8;
		for (EntityType<?> type : ForgeRegistries.ENTITY_TYPES.getValues()) {
			// Types whose key's m_135827_ differs from the driver's mod id are skipped, so only
			// this mod's types are spawned.
			if (!ForgeRegistries.ENTITY_TYPES.getKey(type).m_135827_().equals(driver.modId)) continue;
			Entity mob = driver.spawn(level, type, x += 3, 1, -10);
			System.out.println("spawned " + type + " at " + mob.m_20182_());
		}
		// 300 ticks, so report runs at ticks 100, 200 and 300.
		for (int tick = 1; tick <= 300; tick++) {
			level.tick();
			if (tick % 100 == 0) report(level, tick);
		}
		// The leech level is returned and kept so that its mobs are drawn together with the first
		// level's below.
		ServerLevel pool = leeches(driver);
		System.out.println("-- client start: each mob drawn once through its registered renderer");
		// Started only after both server scenarios have run; every render call and the client
		// level come after it.
		HostDriver.startClient();
		// Only Mob instances are drawn, so the players in both levels are skipped.
		for (ServerLevel l : List.of(level, pool)) for (Entity e : l.entities()) if (e instanceof Mob) {
			// The print reads the first vertex, so each renderer must produce at least one for
			// this line to work.
			List<HostDriver.Vertex> drawn = driver.render(e, 1);
			System.out.println(e.m_6095_() + " " + e + ": " + drawn.size() + " vertices, light " + drawn.get(0).light() + ", "
					+ drawn.get(0).type().texture() + ", shadow " + driver.renderers.get(e.m_6095_()).f_114477_);
		}
		ClientLevel client = new ClientLevel();
		client.fill(-1, 0, -1, 1, 0, 1, Blocks.f_50069_.m_49966_());
		// The three zero velocity arguments have no effect, because the blood drip provider passes
		// only the position to the particle.
		client.m_7106_(GMMParticles.BLOOD_DRIP.get(), 0.5, 2, 0.5, 0, 0, 0);
		// The loop condition is checked before the body and client.tick() runs after it, so tick 0
		// prints the particle as created; after that it prints every 5th tick until the live list
		// empties.
		for (int tick = 0; !client.liveParticles.isEmpty(); client.tick(), tick++) {
			// The cast holds because the blood drip, a TextureSheetParticle, is the only particle
			// added to this level.
			if (tick % 5 == 0) for (Particle p : client.liveParticles) System.out.println("tick " + tick + ": " + p.getClass().getSimpleName()
					+ " at y " + p.f_107213_ + ", red " + p.f_107227_ + ", sprite " + ((TextureSheetParticle) p).f_108321_.name() + ", lifetime " + p.f_107225_);
		}
		System.out.println("the blood drip is gone at game time " + client.m_46467_());
	}

	/** A pool with a survival swimmer in leather leggings, two leeches and a giant; one more leech on the bank. */
	private static ServerLevel leeches(HostDriver driver) {
		ServerLevel level = driver.newLevel();
		level.fill(-9, -1, -9, 9, -1, 9, Blocks.f_50069_.m_49966_());
		// The 9 by 9 patch at y 0 (x and z -4..4) holds the swimmer's start; the floor beneath it
		// is at y -1 only.
		level.fill(-4, 0, -4, 4, 0, 4, Blocks.f_49990_.m_49966_());
		Player swimmer = driver.addPlayer(level, 0.5, 0, 0.5, GameType.SURVIVAL);
		swimmer.m_8061_(EquipmentSlot.LEGS, new ItemStack(Items.f_42462_));
		Player friend = driver.addPlayer(level, 6.5, 0, 6.5, GameType.SURVIVAL);
		// The first three spawns fall inside x and z -4..4 of the patch; the fourth, at (7.5,
		// -6.5), lies outside it.
		driver.spawn(level, GMMEntities.LEECH.get(), 3.5, 0, 3.5);
		driver.spawn(level, GMMEntities.LEECH.get(), -3.5, 0, -2.5);
		driver.spawn(level, GMMEntities.GIANT_LEECH.get(), -3.5, 0, 3.5);
		driver.spawn(level, GMMEntities.LEECH.get(), 7.5, 0, -6.5);
		System.out.println("-- leech pool");
		// 600 ticks with a leech report at 200, 400 and 600.
		for (int tick = 1; tick <= 600; tick++) {
			level.tick();
			if (tick % 200 == 0) leechReport(level, swimmer, tick);
		}
		swimmer.m_20260_(true);
		swimmer.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42409_));
		System.out.println("sneak + right-click the air with flint and steel: " + driver.rightClick(swimmer, false));
		level.tick();
		swimmer.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
		System.out.println("at once with a bare hand on the floor: " + driver.rightClick(swimmer, true));
		// Twenty ticks separate the second and third right-click, so their printed results show
		// what changes over that gap.
		driver.tick(level, 20);
		System.out.println("20 ticks later: " + driver.rightClick(swimmer, true));
		driver.tick(level, 20);
		System.out.println("the friend right-clicks the swimmer: " + friend.m_36157_(swimmer, InteractionHand.MAIN_HAND));
		level.tick();
		// 642 is the running tick count: 600 from the loop, plus 1, 20, 20 and 1 from the ticks
		// since.
		leechReport(level, swimmer, 642);
		for (ResourceKey<DamageType> key : List.of(GMMDamageTypes.LEECH_DRAIN, GMMDamageTypes.LEECH_RIP)) {
			// For each leech damage type, the translation key is "death.attack." plus the source's
			// m_19385_ value, with two fixed names as arguments.
			System.out.println("death message: " + Component.m_237110_("death.attack." + GMMDamageTypes.source(level, key).m_19385_(), "Swimmer", "Giant Leech"));
		}
		return level;
	}

	private static void leechReport(ServerLevel level, Player swimmer, int tick) {
		System.out.println("-- tick " + tick + ": swimmer health " + swimmer.m_21223_() + ", air " + swimmer.m_20146_() + ", effects "
				+ swimmer.m_21220_().stream().map(e -> ForgeRegistries.MOB_EFFECTS.getKey(e.m_19544_()) + " " + e.m_19564_()).toList() + ", main hand " + swimmer.m_21205_() + ", messages " + swimmer.messages);
		// The box spans x and z -20..20 and y -5..5, which covers the whole 19 by 19 floor of this
		// level.
		for (Leech leech : level.m_6443_(Leech.class, new AABB(-20, -5, -20, 20, 5, 20), l -> true)) {
			System.out.println("  " + leech.m_6095_() + " " + leech + (leech.isAttached() ? " on socket " + leech.getSocket()
					+ ", feed stage " + leech.getFeedStage() : " free, in water " + leech.m_20069_() + ", target " + leech.m_5448_()));
		}
	}

	private static void report(ServerLevel level, int tick) {
		System.out.println("-- world tick " + level.m_46467_() + " (" + tick + " ticked), door "
				+ (level.m_8055_(new BlockPos(0, 1, 8)).m_60795_() ? "broken" : "standing"));
		// Sorting by m_19879_ keeps entities in the same order from one report to the next.
		level.entities().stream().sorted(Comparator.comparing(Entity::m_19879_)).forEach(e -> {
			String line = e + " health " + (e instanceof LivingEntity l ? l.m_21223_() : 0);
			if (e instanceof Mob mob) line += " target " + mob.m_5448_() + " running " + mob.f_21345_.runningGoals().stream()
					.map(g -> g.getClass().getSimpleName()).toList();
			System.out.println(line);
		});
	}
}

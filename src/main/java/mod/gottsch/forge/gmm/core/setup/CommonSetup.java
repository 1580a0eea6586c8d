/*
 * Handles two mod-bus events. On attribute creation, each of six entity types receives the
 * attribute set built by its class. On common setup, mob config is loaded and then the warlord's
 * summon pool is filled.
 */
package mod.gottsch.forge.gmm.core.setup;

import mod.gottsch.forge.gmm.core.GMM;
import mod.gottsch.forge.gmm.core.config.MobConfigHelper;
import mod.gottsch.forge.gmm.core.entity.monster.BlackPudding;
import mod.gottsch.forge.gmm.core.entity.monster.StoneColossus;
import mod.gottsch.forge.gmm.core.entity.monster.OrcWarlord;
import mod.gottsch.forge.gmm.core.entity.monster.Leech;
import mod.gottsch.forge.gmm.core.entity.monster.EmberHound;
import mod.gottsch.forge.gottschcore.random.WeightedCollection;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

/**
 * Puts each mob's attributes and sets the mod up, on the mod bus.
 */
@Mod.EventBusSubscriber(modid = GMM.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class CommonSetup {
	@SubscribeEvent
	public static void registerAttributes(EntityAttributeCreationEvent event) {
		// An entity type left out here has no default attributes, and the load test checks that
		// per id.
		event.put(GMMEntities.STONE_COLOSSUS.get(), StoneColossus.createAttributes().m_22265_());
		event.put(GMMEntities.ORC_WARLORD.get(), OrcWarlord.createAttributes().m_22265_());
		event.put(GMMEntities.LEECH.get(), Leech.createAttributes().m_22265_());
		// Uses the same Leech class as the small leech, but its own attribute builder.
		event.put(GMMEntities.GIANT_LEECH.get(), Leech.createGiantAttributes().m_22265_());
		event.put(GMMEntities.BLACK_PUDDING.get(), BlackPudding.createAttributes().m_22265_());
		event.put(GMMEntities.EMBER_HOUND.get(), EmberHound.createAttributes().m_22265_());
	}

	@SubscribeEvent
	public static void common(FMLCommonSetupEvent event) {
		// The entity types are registered by the time common setup runs, so the get calls below
		// resolve.
		MobConfigHelper.load();
		// the warlord's minions are ember hounds, whose owner-target goal makes them fight for it
		OrcWarlord.summonMobs = new WeightedCollection<Double, EntityType<? extends Mob>>().add(1.0D, GMMEntities.EMBER_HOUND.get());
	}
}

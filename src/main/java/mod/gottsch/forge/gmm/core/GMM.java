/*
 * Mod entry point: the constructor gets the mod event bus from the loading context and hands it to
 * the entity type, mob effect and particle type deferred registers, so their entries are
 * registered when that bus fires.
 */
package mod.gottsch.forge.gmm.core;

import mod.gottsch.forge.gmm.core.effect.GMMMobEffects;
import mod.gottsch.forge.gmm.core.particle.GMMParticles;
import mod.gottsch.forge.gmm.core.setup.GMMEntities;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * The mod: joins its registers to the mod event bus.
 */
@Mod(GMM.MODID)
public class GMM {
	public static final String MODID = "gmm";

	public GMM() {
		IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
		GMMEntities.ENTITY_TYPES.register(modEventBus);
		GMMMobEffects.MOB_EFFECTS.register(modEventBus);
		GMMParticles.PARTICLE_TYPES.register(modEventBus);
	}
}

/*
 * Client-only subscriber on the mod bus with three handlers. One supplies a mesh factory for each
 * model layer location, one binds each mod entity type to a renderer factory, and one binds the
 * blood drip particle type to its provider. The warlord's layer is keyed by the same constant its
 * renderer bakes from.
 */
package mod.gottsch.forge.gmm.core.client;

import mod.gottsch.forge.gmm.core.GMM;
import mod.gottsch.forge.gmm.core.client.model.*;
import mod.gottsch.forge.gmm.core.client.particle.BloodDripParticle;
import mod.gottsch.forge.gmm.core.client.renderer.entity.*;
import mod.gottsch.forge.gmm.core.particle.GMMParticles;
import mod.gottsch.forge.gmm.core.setup.GMMEntities;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Registers the model layers, the entity renderers and the particle providers, on the client's mod bus.
 */
@Mod.EventBusSubscriber(modid = GMM.MODID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ClientSetup {
	@SubscribeEvent
	public static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
		event.registerLayerDefinition(LeechModel.LAYER_LOCATION, LeechModel::createBodyLayer);
		event.registerLayerDefinition(StoneColossusModel.LAYER_LOCATION, StoneColossusModel::createBodyLayer);
		event.registerLayerDefinition(EmberHoundModel.LAYER_LOCATION, EmberHoundModel::createBodyLayer);
		event.registerLayerDefinition(BlackPuddingModel.LAYER_LOCATION, BlackPuddingModel::createBodyLayer);
		// The warlord has no model class of its own: its layer is a plain humanoid mesh on a 64 by
		// 64 texture.
		event.registerLayerDefinition(OrcWarlordRenderer.LAYER_LOCATION,
				() -> LayerDefinition.m_171565_(HumanoidModel.m_170681_(CubeDeformation.f_171458_, 0.0F), 64, 64));
	}

	@SubscribeEvent
	public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
		event.registerEntityRenderer(GMMEntities.LEECH.get(), LeechRenderer::new);
		// Giant leeches reuse the leech renderer through a constructor with an extra float of 2;
		// the plain leech uses the constructor without it.
		event.registerEntityRenderer(GMMEntities.GIANT_LEECH.get(), context -> new LeechRenderer<>(context, 2F));
		event.registerEntityRenderer(GMMEntities.STONE_COLOSSUS.get(), StoneColossusRenderer::new);
		event.registerEntityRenderer(GMMEntities.BLACK_PUDDING.get(), BlackPuddingRenderer::new);
		event.registerEntityRenderer(GMMEntities.EMBER_HOUND.get(), EmberHoundRenderer::new);
		event.registerEntityRenderer(GMMEntities.ORC_WARLORD.get(), OrcWarlordRenderer::new);
	}

	@SubscribeEvent
	public static void registerParticleProviders(RegisterParticleProvidersEvent event) {
		// registerSpriteSet gives the provider constructor the sprite set for this particle type;
		// the provider stores it and passes it to each particle it creates.
		event.registerSpriteSet(GMMParticles.BLOOD_DRIP.get(), BloodDripParticle.Provider::new);
	}
}

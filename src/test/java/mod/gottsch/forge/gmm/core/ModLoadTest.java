/*
 * Starts the mod in the test host and checks in one pass that the mod object exists and both
 * subscribers are joined. It then checks that each of six entity ids has default attributes and a
 * language key, that the effect and particle objects match their registry entries, and that the
 * warlord's pool yields the ember hound.
 */
package mod.gottsch.forge.gmm.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import mod.gottsch.forge.gmm.core.effect.GMMMobEffects;
import mod.gottsch.forge.gmm.core.entity.monster.OrcWarlord;
import mod.gottsch.forge.gmm.core.event.LeechEvents;
import mod.gottsch.forge.gmm.core.particle.GMMParticles;
import mod.gottsch.forge.gmm.core.setup.CommonSetup;
import mod.gottsch.forge.gmm.core.setup.GMMEntities;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.fml.loading.HostDriver;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class ModLoadTest {
	@Test
	void theModLoadsAndItsRegistersAndSubscribersAreJoined() {
		HostDriver driver = HostDriver.start();
		assertInstanceOf(GMM.class, driver.mod);
		// containsAll ignores order and any extra subscribers.
		assertTrue(driver.subscribers.containsAll(List.of(CommonSetup.class, LeechEvents.class)));
		for (String id : List.of("leech", "giant_leech", "ember_hound", "stone_colossus", "orc_warlord", "black_pudding")) {
			var type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(GMM.MODID, id));
			// The id is the failure message, so a type left out of CommonSetup is named.
			assertNotNull(DefaultAttributes.m_22297_(type), id);
			assertTrue(Component.LANGUAGE.containsKey("entity.gmm." + id), id);
		}
		// assertSame demands the very same instance, not just an equal one.
		assertSame(GMMMobEffects.LEECHED.get(), ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation(GMM.MODID, "leeched")));
		assertSame(GMMParticles.BLOOD_DRIP.get(), ForgeRegistries.PARTICLE_TYPES.getValue(new ResourceLocation(GMM.MODID, "blood_drip")));
		// Passes only if common setup ran during start, because that is where the pool is filled.
		assertEquals(GMMEntities.EMBER_HOUND.get(), OrcWarlord.summonMobs.next());
	}
}

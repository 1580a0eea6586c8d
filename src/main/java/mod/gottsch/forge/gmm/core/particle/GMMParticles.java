/*
 * Holds the mod's deferred particle-type register, keyed by the mod id, with one entry,
 * blood_drip, whose type is built only when the register fires.
 */
package mod.gottsch.forge.gmm.core.particle;

import mod.gottsch.forge.gmm.core.GMM;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The mod's particle types.
 */
public class GMMParticles {
	public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, GMM.MODID);

	/**
	 * Call get only after registration; the load test compares it with the registry entry
	 * gmm:blood_drip.
	 */
	public static final RegistryObject<SimpleParticleType> BLOOD_DRIP = PARTICLE_TYPES.register("blood_drip",
			() -> new SimpleParticleType(false));
}

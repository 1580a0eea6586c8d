package mod.gottsch.forge.gmm.core.setup;

import mod.gottsch.forge.gmm.core.GMM;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The mod's entity types.
 */
public class GMMEntities {
	public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, GMM.MODID);
}

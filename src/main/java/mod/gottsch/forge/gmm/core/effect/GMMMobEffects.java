package mod.gottsch.forge.gmm.core.effect;

import mod.gottsch.forge.gmm.core.GMM;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The mod's mob effects.
 */
public class GMMMobEffects {
	public static final DeferredRegister<MobEffect> MOB_EFFECTS = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, GMM.MODID);

	/** a leech feeds on the host: no healing while it lasts */
	public static final RegistryObject<MobEffect> LEECHED = MOB_EFFECTS.register("leeched",
			() -> new MobEffect(MobEffectCategory.HARMFUL, 0x7A1010) {});
}

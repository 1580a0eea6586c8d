/*
 * Defines registry keys for two damage types under the mod id and builds a DamageSource by looking
 * the key up in the level's registry access. The lookup is made on each call, so sources are tied
 * to the level passed in.
 */
package mod.gottsch.forge.gmm.core.damagesource;

import javax.annotation.Nullable;

import mod.gottsch.forge.gmm.core.GMM;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

/**
 * The mod's damage types (data/gmm/damage_type) and sources built from the level's registry.
 */
public class GMMDamageTypes {
	public static final ResourceKey<DamageType> LEECH_DRAIN = key("leech_drain");
	public static final ResourceKey<DamageType> LEECH_RIP = key("leech_rip");

	private static ResourceKey<DamageType> key(String name) {
		return ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation(GMM.MODID, name));
	}

	/**
	 * A source with neither a causing nor a direct entity.
	 */
	public static DamageSource source(Level level, ResourceKey<DamageType> key) {
		return source(level, key, null, null);
	}

	public static DamageSource source(Level level, ResourceKey<DamageType> key, @Nullable Entity causing, @Nullable Entity direct) {
		// The argument order flips here: DamageSource takes the direct entity before the causing
		// one, while this method takes causing first.
		return new DamageSource(level.m_9598_().m_175515_(Registries.f_268580_).m_246971_(key), direct, causing);
	}
}

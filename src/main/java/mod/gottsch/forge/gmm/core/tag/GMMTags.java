/*
 * Declares tag keys under the mod id, two for items and one for entity types. Only the keys live
 * here, so a check against one sees whatever the loaded tag data lists.
 */
package mod.gottsch.forge.gmm.core.tag;

import mod.gottsch.forge.gmm.core.GMM;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;

/**
 * The mod's tags; their members are in data/gmm/tags.
 */
public class GMMTags {
	/**
	 * These keys are built against the item registry.
	 */
	public static class Items {
		public static final TagKey<Item> ORC_WARLORD_WEAPONS = TagKey.m_203882_(Registries.f_256913_, new ResourceLocation(GMM.MODID, "orc_warlord_weapons"));
		/** items that burn an attached leech off */
		public static final TagKey<Item> LEECH_BURNERS = TagKey.m_203882_(Registries.f_256913_, new ResourceLocation(GMM.MODID, "leech_burners"));
	}

	public static class EntityTypes {
		/**
		 * Built against the entity-type registry, so it matches entity types, not items.
		 */
		public static final TagKey<EntityType<?>> ORC_WARLORD_RALLY_ALLIES = TagKey.m_203882_(Registries.f_256939_, new ResourceLocation(GMM.MODID, "orc_warlord_rally_allies"));
	}
}

/*
 * Registers six entity types from five classes through one deferred register under the mod id.
 * Each supplier builds its type with a category, a box width and height, and a name, and runs only
 * when the register fires. The Leech class backs two water-creature types, the giant at double
 * size; the rest are monsters.
 */
package mod.gottsch.forge.gmm.core.setup;

import mod.gottsch.forge.gmm.core.GMM;
import mod.gottsch.forge.gmm.core.entity.monster.BlackPudding;
import mod.gottsch.forge.gmm.core.entity.monster.StoneColossus;
import mod.gottsch.forge.gmm.core.entity.monster.OrcWarlord;
import mod.gottsch.forge.gmm.core.entity.monster.Leech;
import mod.gottsch.forge.gmm.core.entity.monster.EmberHound;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The mod's entity types.
 */
public class GMMEntities {
	public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, GMM.MODID);

	/** A tall statue: its model stands about 3.25 blocks. */
	public static final RegistryObject<EntityType<StoneColossus>> STONE_COLOSSUS = ENTITY_TYPES.register("stone_colossus",
			() -> EntityType.Builder.m_20704_(StoneColossus::new, MobCategory.MONSTER).m_20699_(1.4F, 3.3F).m_20712_("stone_colossus"));

	/**
	 * Box 0.7 wide and 2.1 high.
	 */
	public static final RegistryObject<EntityType<OrcWarlord>> ORC_WARLORD = ENTITY_TYPES.register("orc_warlord",
			() -> EntityType.Builder.m_20704_(OrcWarlord::new, MobCategory.MONSTER).m_20699_(0.7F, 2.1F).m_20712_("orc_warlord"));

	/**
	 * Width and height come from Leech's constants, which the giant doubles, so changing them
	 * resizes both types.
	 */
	public static final RegistryObject<EntityType<Leech>> LEECH = ENTITY_TYPES.register("leech",
			() -> EntityType.Builder.m_20704_(Leech::new, MobCategory.WATER_CREATURE).m_20699_(Leech.WIDTH, Leech.HEIGHT).m_20712_("leech"));
	/** twice the leech's size, so its tier() is 2 */
	public static final RegistryObject<EntityType<Leech>> GIANT_LEECH = ENTITY_TYPES.register("giant_leech",
			() -> EntityType.Builder.m_20704_(Leech::new, MobCategory.WATER_CREATURE).m_20699_(Leech.WIDTH * 2, Leech.HEIGHT * 2).m_20712_("giant_leech"));

	/**
	 * Wider than it is tall: 1.2 by 0.9.
	 */
	public static final RegistryObject<EntityType<BlackPudding>> BLACK_PUDDING = ENTITY_TYPES.register("black_pudding",
			() -> EntityType.Builder.m_20704_(BlackPudding::new, MobCategory.MONSTER).m_20699_(1.2F, 0.9F).m_20712_("black_pudding"));

	/**
	 * Like the leech, its box comes from constants on its own class.
	 */
	public static final RegistryObject<EntityType<EmberHound>> EMBER_HOUND = ENTITY_TYPES.register("ember_hound",
			() -> EntityType.Builder.m_20704_(EmberHound::new, MobCategory.MONSTER).m_20699_(EmberHound.WIDTH, EmberHound.HEIGHT).m_20712_("ember_hound"));
}

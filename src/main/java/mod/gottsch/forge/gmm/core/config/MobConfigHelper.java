package mod.gottsch.forge.gmm.core.config;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Reads the mob settings from config/gmm-mobs.json: one object per entity id, such as
 * {"gmm:ember_hound": {"meleeFireSeconds": 2, "fireForm": false}}.
 */
public class MobConfigHelper {
	public static final String FILE_NAME = "gmm-mobs.json";

	private static final Map<String, MobConfig> CONFIGS = new HashMap<>();

	/** (Re)loads the file; a missing file leaves every setting at the caller's default. */
	public static void load() {
		CONFIGS.clear();
		Path file = FMLPaths.CONFIGDIR.get().resolve(FILE_NAME);
		if (!Files.exists(file)) {
			return;
		}
		try (Reader reader = Files.newBufferedReader(file)) {
			JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
			json.entrySet().forEach(e -> CONFIGS.put(e.getKey(), new MobConfig(e.getValue().getAsJsonObject())));
		} catch (IOException e) {
			throw new IllegalStateException("Can't read " + file, e);
		}
	}

	/** The settings of the entity's type. */
	public static MobConfig get(Entity entity) {
		ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
		return id == null ? MobConfig.EMPTY : CONFIGS.getOrDefault(id.toString(), MobConfig.EMPTY);
	}
}

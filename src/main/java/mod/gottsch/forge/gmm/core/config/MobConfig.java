package mod.gottsch.forge.gmm.core.config;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The settings of one entity type: key to number or boolean.
 */
public class MobConfig {
	public static final MobConfig EMPTY = new MobConfig(new JsonObject());

	private final JsonObject values;

	public MobConfig(JsonObject values) {
		this.values = values;
	}

	/** The number under key, or the caller's default when the key is missing. */
	public double number(String key, double defaultValue) {
		JsonElement value = values.get(key);
		return value == null ? defaultValue : value.getAsDouble();
	}

	/** The flag under key, or the caller's default when the key is missing. */
	public boolean flag(String key, boolean defaultValue) {
		JsonElement value = values.get(key);
		return value == null ? defaultValue : value.getAsBoolean();
	}
}

// Stand-in for Minecraft 1.20.1's net.minecraft.core.RegistryAccess: data-driven registries read from the classpath.
package net.minecraft.core;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageType;

public class RegistryAccess {
    private final Map<ResourceKey<?>, Registry<?>> registries = new HashMap<>();

    public static JsonObject readJson(String path) {
        InputStream in = RegistryAccess.class.getClassLoader().getResourceAsStream(path);
        if (in == null) return null;
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(path, e);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> Registry<T> m_175515_(ResourceKey<? extends Registry<? extends T>> key) {
        // Only the damage type registry exists; other keys throw, though vanilla holds many
        // registries.
        if (!key.equals(Registries.f_268580_)) throw new IllegalStateException("Missing registry: " + key);
        return (Registry<T>) registries.computeIfAbsent(key, k -> new Registry<DamageType>(id -> {
            JsonObject json = readJson("data/" + id.location().m_135827_() + "/damage_type/" + id.location().m_135815_() + ".json");
            if (json == null) throw new IllegalStateException("Missing key in " + key + ": " + id.location());
            // Only message_id is read; scaling, exhaustion and other vanilla fields are dropped.
            return new DamageType(json.get("message_id").getAsString());
        }));
    }
}

// Stand-in for Minecraft 1.20.1's net.minecraft.tags.TagKey: membership read from data/<ns>/tags/<folder>/<name>.json.
package net.minecraft.tags;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceKey<? extends Registry<T>> f_203867_, ResourceLocation f_203868_) {
    public static <T> TagKey<T> m_203882_(ResourceKey<? extends Registry<T>> registry, ResourceLocation id) {
        return new TagKey<>(registry, id);
    }

    /**
     * Files are reread on each call, where vanilla binds tags to holders at load.
     */
    public Set<ResourceLocation> ids() {
        Set<ResourceLocation> out = new LinkedHashSet<>();
        collect(f_203868_, out, new HashSet<>());
        return out;
    }

    public boolean contains(ResourceLocation id) {
        return ids().contains(id);
    }

    private void collect(ResourceLocation tag, Set<ResourceLocation> out, Set<ResourceLocation> seen) {
        if (!seen.add(tag)) return;
        String folder = switch (f_203867_.location().m_135815_()) {
            case "item" -> "items";
            case "block" -> "blocks";
            case "entity_type" -> "entity_types";
            default -> f_203867_.location().m_135815_();
        };
        JsonObject json = RegistryAccess.readJson("data/" + tag.m_135827_() + "/tags/" + folder + "/" + tag.m_135815_() + ".json");
        if (json == null) return;
        for (JsonElement e : json.getAsJsonArray("values")) {
            // Object entries with id and required, which vanilla tag files allow, are not handled.
            String v = e.getAsString();
            if (v.startsWith("#")) collect(new ResourceLocation(v.substring(1)), out, seen);
            else out.add(new ResourceLocation(v));
        }
    }
}

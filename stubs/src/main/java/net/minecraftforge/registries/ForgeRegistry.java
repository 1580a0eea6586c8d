// Stand-in for Forge 47's net.minecraftforge.registries.ForgeRegistry: ids to values, with tags read from data JSON.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.tags.ITag;
import net.minecraftforge.registries.tags.ITagManager;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceKey<Registry<V>> key;
    private final Map<ResourceLocation, V> byId = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> ids = new IdentityHashMap<>();

    public ForgeRegistry(ResourceKey<Registry<V>> key) {
        this.key = key;
    }

    /**
     * An unknown id gives null here, while Forge's registries that have a default, such as blocks
     * or items, give that default.
     */
    @Override public V getValue(ResourceLocation id) { return byId.get(id); }
    @Override public ResourceLocation getKey(V value) { return ids.get(value); }
    @Override public Collection<V> getValues() { return byId.values(); }

    @Override
    public void register(ResourceLocation id, V value) {
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id + " in " + key.location());
        byId.put(id, value);
        ids.put(value, id);
    }

    @Override
    public ITagManager<V> tags() {
        return tag -> new ITag<>(tag.ids().stream().map(byId::get).filter(Objects::nonNull).toList());
    }
}

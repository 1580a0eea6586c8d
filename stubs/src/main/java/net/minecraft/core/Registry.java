// Stand-in for Minecraft 1.20.1's net.minecraft.core.Registry.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import net.minecraft.resources.ResourceKey;

public class Registry<T> {
    private final Map<ResourceKey<T>, Holder<T>> holders = new HashMap<>();
    private final Function<ResourceKey<T>, T> loader;

    public Registry(Function<ResourceKey<T>, T> loader) {
        this.loader = loader;
    }

    /**
     * Unknown keys go to the loader; vanilla would throw.
     */
    public Holder<T> m_246971_(ResourceKey<T> key) {
        return holders.computeIfAbsent(key, k -> new Holder<>(k, loader.apply(k)));
    }
}

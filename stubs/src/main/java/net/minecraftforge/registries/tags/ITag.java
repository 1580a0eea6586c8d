// Stand-in for Forge 47's net.minecraftforge.registries.tags.ITag.
package net.minecraftforge.registries.tags;

import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;
import net.minecraft.util.RandomSource;

public record ITag<V>(List<V> values) {
    public boolean isEmpty() { return values.isEmpty(); }
    public boolean contains(V value) { return values.contains(value); }
    public Stream<V> stream() { return values.stream(); }

    public Optional<V> getRandomElement(RandomSource random) {
        return values.isEmpty() ? Optional.empty() : Optional.of(values.get(random.m_188503_(values.size())));
    }
}

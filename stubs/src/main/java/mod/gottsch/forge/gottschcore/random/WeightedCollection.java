// Stand-in for gottschcore's WeightedCollection: items picked at random in proportion to their weights.
package mod.gottsch.forge.gottschcore.random;

import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

public class WeightedCollection<N extends Number, T> {
    private final TreeMap<Double, T> map = new TreeMap<>();
    private final Random random = new Random();
    private double total;

    public WeightedCollection<N, T> add(N weight, T item) {
        total += weight.doubleValue();
        map.put(total, item);
        return this;
    }

    public T next() {
        Map.Entry<Double, T> e = map.higherEntry(random.nextDouble() * total);
        return e == null ? null : e.getValue();
    }
}

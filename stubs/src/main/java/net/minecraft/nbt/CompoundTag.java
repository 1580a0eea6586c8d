// Stand-in for Minecraft 1.20.1's net.minecraft.nbt.CompoundTag.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CompoundTag {
    private final Map<String, Object> values = new HashMap<>();

    private Number num(String key) {
        return values.get(key) instanceof Number n ? n : 0;
    }

    public boolean m_128441_(String key) { return values.containsKey(key); }
    public void m_128365_(String key, CompoundTag tag) { values.put(key, tag); }
    public CompoundTag m_128469_(String key) { return values.get(key) instanceof CompoundTag t ? t : new CompoundTag(); }
    public void m_128362_(String key, UUID id) { values.put(key, id); }
    /**
     * Vanilla keeps a UUID as four ints and throws when it is missing; here the object is kept and
     * a missing key gives null.
     */
    public UUID m_128342_(String key) { return (UUID) values.get(key); }
    public boolean m_128403_(String key) { return values.get(key) instanceof UUID; }
    public void m_128344_(String key, byte v) { values.put(key, v); }
    public byte m_128445_(String key) { return num(key).byteValue(); }
    public void m_128405_(String key, int v) { values.put(key, v); }
    public int m_128451_(String key) { return num(key).intValue(); }
    public void m_128356_(String key, long v) { values.put(key, v); }
    public long m_128454_(String key) { return num(key).longValue(); }
    public void m_128350_(String key, float v) { values.put(key, v); }
    public float m_128457_(String key) { return num(key).floatValue(); }
    public void m_128347_(String key, double v) { values.put(key, v); }
    public double m_128459_(String key) { return num(key).doubleValue(); }
    public void m_128379_(String key, boolean v) { values.put(key, (byte) (v ? 1 : 0)); }
    public boolean m_128471_(String key) { return m_128445_(key) != 0; }
    public void m_128359_(String key, String v) { values.put(key, v); }
    public String m_128461_(String key) { return values.get(key) instanceof String s ? s : ""; }

    @Override
    public String toString() {
        // Prints Java map text such as {X=1.0}, not vanilla SNBT.
        return values.toString();
    }
}

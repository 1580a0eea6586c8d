// Stand-in for Minecraft 1.20.1's net.minecraft.network.syncher.SynchedEntityData.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
    private static final Map<Class<?>, Integer> NEXT_ID = new HashMap<>();
    private final Entity entity;
    private final Map<Integer, Object> values = new LinkedHashMap<>();

    public SynchedEntityData(Entity entity) {
        this.entity = entity;
    }

    public static synchronized <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> owner, EntityDataSerializer<T> serializer) {
        int id = 0;
        for (Class<?> c = owner.getSuperclass(); c != null; c = c.getSuperclass()) {
            if (NEXT_ID.containsKey(c)) {
                id = NEXT_ID.get(c);
                break;
            }
        }
        id = Math.max(id, NEXT_ID.getOrDefault(owner, 0));
        // No cap applies here; vanilla rejects ids above 254.
        NEXT_ID.put(owner, id + 1);
        return new EntityDataAccessor<>(id);
    }

    public <T> void m_135372_(EntityDataAccessor<T> key, T value) {
        if (values.containsKey(key.f_135010_())) throw new IllegalArgumentException("Duplicate id value for " + key.f_135010_());
        values.put(key.f_135010_(), value);
    }

    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> key) {
        if (!values.containsKey(key.f_135010_())) throw new IllegalArgumentException("Unknown data id " + key.f_135010_());
        return (T) values.get(key.f_135010_());
    }

    public <T> void m_135381_(EntityDataAccessor<T> key, T value) {
        if (!value.equals(m_135370_(key))) {
            values.put(key.f_135010_(), value);
            // Only the entity hook runs; vanilla also marks the value dirty for sending to
            // clients.
            entity.m_7350_(key);
        }
    }
}

// Stand-in for Minecraft 1.20.1's net.minecraft.world.damagesource.DamageSource.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final Holder<DamageType> type;
    private final Entity directEntity;
    private final Entity causingEntity;

    public DamageSource(Holder<DamageType> type, @Nullable Entity directEntity, @Nullable Entity causingEntity) {
        this.type = type;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    public Entity m_7639_() { return causingEntity; }
    public Entity m_7640_() { return directEntity; }
    public boolean m_269533_(TagKey<DamageType> tag) { return tag.contains(type.key().location()); }
    public boolean m_276093_(ResourceKey<DamageType> key) { return type.m_203565_(key); }
    public String m_19385_() { return type.value().f_268677_(); }

    @Override
    public String toString() {
        // Shows the registry location, where vanilla shows the message id.
        return "DamageSource (" + type.key().location() + ")";
    }
}

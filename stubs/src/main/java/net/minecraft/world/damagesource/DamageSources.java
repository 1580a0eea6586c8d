// Stand-in for Minecraft 1.20.1's net.minecraft.world.damagesource.DamageSources.
package net.minecraft.world.damagesource;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    private final Registry<DamageType> types;

    public DamageSources(RegistryAccess access) {
        this.types = access.m_175515_(Registries.f_268580_);
    }

    /**
     * Each call builds a new source, while vanilla caches one instance per entity-free source, so
     * identity checks differ.
     */
    private DamageSource source(ResourceKey<DamageType> key, Entity direct, Entity causing) {
        return new DamageSource(types.m_246971_(key), direct, causing);
    }

    public DamageSource m_269333_(LivingEntity mob) { return source(DamageTypes.f_268464_, mob, mob); }
    public DamageSource m_269075_(Player player) { return source(DamageTypes.f_268566_, player, player); }
    public DamageSource m_269063_() { return source(DamageTypes.f_268722_, null, null); }
    public DamageSource m_269387_() { return source(DamageTypes.f_268631_, null, null); }
    public DamageSource m_269549_() { return source(DamageTypes.f_268468_, null, null); }
    public DamageSource m_269233_() { return source(DamageTypes.f_268546_, null, null); }
    public DamageSource m_269318_() { return source(DamageTypes.f_268612_, null, null); }
    public DamageSource m_269354_() { return source(DamageTypes.f_268613_, null, null); }
    public DamageSource m_269425_() { return source(DamageTypes.f_268515_, null, null); }
    public DamageSource m_269104_(Entity direct, Entity causing) { return source(DamageTypes.f_268530_, direct, causing); }
    /**
     * Takes any Entity, where vanilla requires an AbstractArrow.
     */
    public DamageSource m_269299_(Entity arrow, Entity owner) { return source(DamageTypes.f_268739_, arrow, owner); }
}

// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.projectile.ThrownPotion: flies and splashes where it hits; water hurts water-sensitive mobs.
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ThrownPotion extends Entity {
    public static final EntityType<ThrownPotion> TYPE = new EntityType<>((type, level) -> new ThrownPotion(level, null), MobCategory.MISC,
            EntityDimensions.m_20395_(0.25F, 0.25F), false);
    private final LivingEntity owner;
    private ItemStack item = ItemStack.f_41583_;

    public ThrownPotion(Level level, LivingEntity owner) {
        super(TYPE, level);
        this.owner = owner;
    }

    public ItemStack m_7846_() { return item; }
    public void m_37446_(ItemStack stack) { item = stack; }

    @Override
    public void m_8119_() {
        super.m_8119_();
        Vec3 motion = m_20184_();
        m_6478_(motion);
        m_20256_(motion.m_82490_(0.99D).m_82520_(0, -0.05D, 0));
        if (f_19862_ || m_20096_() || !m_9236_().m_6443_(LivingEntity.class, m_20191_(), e -> e != owner).isEmpty()) splash();
    }

    private void splash() {
        // Only a water potion has any effect here, and any other potion just vanishes; in the game
        // a splash applies the potion's effects to nearby mobs, and water also puts out burning
        // mobs.
        if (PotionUtils.m_43579_(item) == Potions.f_43599_) {
            for (LivingEntity e : m_9236_().m_6443_(LivingEntity.class, m_20191_().m_82377_(4.0D, 2.0D, 4.0D), LivingEntity::m_6126_)) {
                if (m_20280_(e) < 16.0D) e.m_6469_(m_269291_().m_269104_(this, owner), 1.0F);
            }
        }
        m_146870_();
    }

    @Override protected void m_8097_() {}
    @Override protected void m_7378_(CompoundTag tag) {}
    @Override protected void m_7380_(CompoundTag tag) {}
}

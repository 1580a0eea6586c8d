// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.player.Player (a server player): game mode, abilities, messages, attacks.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public class Player extends LivingEntity {
    public static final EntityType<Player> TYPE = new EntityType<>((type, level) -> new Player(level), MobCategory.MISC,
            EntityDimensions.m_20395_(0.6F, 1.8F), false);

    static {
        DefaultAttributes.SUPPLIERS.put(TYPE, m_36340_().m_22265_());
    }

    private final Abilities abilities = new Abilities();
    private GameType gameMode = GameType.SURVIVAL;
    public final List<String> messages = new ArrayList<>();

    public Player(Level level) {
        super(TYPE, level);
    }

    public static AttributeSupplier.Builder m_36340_() {
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22281_, 1.0D).m_22268_(Attributes.f_22279_, 0.1D);
    }

    public boolean m_143403_(GameType mode) {
        if (mode == gameMode) return false;
        gameMode = mode;
        // Sets a single flag; Minecraft's game types also update flying and invulnerability,
        // spectators included.
        abilities.f_35937_ = mode == GameType.CREATIVE;
        return true;
    }

    @Override
    public EntityDimensions m_6972_(Pose pose) {
        return pose == Pose.SWIMMING ? EntityDimensions.m_20395_(0.6F, 0.6F) : super.m_6972_(pose);
    }

    public Abilities m_150110_() { return abilities; }
    public boolean m_7500_() { return gameMode == GameType.CREATIVE; }
    @Override public boolean m_5833_() { return gameMode == GameType.SPECTATOR; }
    public boolean m_7578_() { return false; }

    public void m_5661_(Component message, boolean actionBar) {
        messages.add(message.getString());
    }

    @Override
    public boolean m_6469_(net.minecraft.world.damagesource.DamageSource source, float amount) {
        // Minecraft still lets damage that bypasses invulnerability, like falling out of the
        // world, hurt such players.
        if (m_7500_() || m_5833_()) return false;
        return super.m_6469_(source, amount);
    }

    public void m_5706_(Entity target) {
        if (MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(this, target))) return;
        m_6674_(InteractionHand.MAIN_HAND);
        // Deals flat damage; Minecraft scales it by attack cooldown and adds criticals,
        // enchantments, knockback and sweeps.
        target.m_6469_(m_269291_().m_269075_(this), (float) m_21133_(Attributes.f_22281_));
    }

    public InteractionResult m_36157_(Entity target, InteractionHand hand) {
        PlayerInteractEvent.EntityInteract event = new PlayerInteractEvent.EntityInteract(this, hand, target);
        return MinecraftForge.EVENT_BUS.post(event) ? event.getCancellationResult() : InteractionResult.PASS;
    }

    @Override
    protected void tickDeath() {}
}

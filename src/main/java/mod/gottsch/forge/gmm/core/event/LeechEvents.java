package mod.gottsch.forge.gmm.core.event;

import java.util.List;

import mod.gottsch.forge.gmm.core.damagesource.GMMDamageTypes;
import mod.gottsch.forge.gmm.core.effect.GMMMobEffects;
import mod.gottsch.forge.gmm.core.entity.monster.Leech;
import mod.gottsch.forge.gmm.core.tag.GMMTags;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "gmm", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class LeechEvents {

	private static final String COOLDOWN_KEY = "gmm:leechRemovalTime";
	private static final int REMOVAL_COOLDOWN_TICKS = 20; // 1 second

	private enum Action { BURN, RIP }

	@SubscribeEvent
	public static void onHeal(LivingHealEvent event) {
		if (event.getEntity().m_21023_(GMMMobEffects.LEECHED.get()))
			event.setCanceled(true);
	}

	@SubscribeEvent
	public static void onHurt(LivingHurtEvent event) {
		if (event.getEntity().m_9236_().f_46443_)
			return;

		// fire damage burns off every attached leech
		if (event.getSource().m_269533_(DamageTypeTags.f_268745_)) {
			for (Leech leech : Leech.attachedTo(event.getEntity())) {
				leech.detach(Leech.DetachReason.BURNED);
			}
		}
	}

	// a player can't attack a leech that is attached to them
	@SubscribeEvent
	public static void onAttack(AttackEntityEvent event) {
		if (event.getTarget() instanceof Leech leech && leech.isAttachedTo(event.getEntity()))
			event.setCanceled(true);
	}

	/*
	 * Sneak + right-click removes an attached leech: with a burner in either hand
	 * it is burned off (on a block or in the air), with an empty main hand it is
	 * ripped off (on a block only).
	 */
	@SubscribeEvent
	public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
		Action action = selfAction(event.getEntity(), true);
		if (action != null) {
			event.setCanceled(true);
			event.setCancellationResult(InteractionResult.m_19078_(event.getLevel().f_46443_));
			perform(event.getEntity(), action);
		}
	}

	@SubscribeEvent
	public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
		// Passing false means an empty hand in the air does nothing.
		Action action = selfAction(event.getEntity(), false);
		if (action != null) {
			event.setCanceled(true);
			event.setCancellationResult(InteractionResult.m_19078_(event.getLevel().f_46443_));
			perform(event.getEntity(), action);
		}
	}

	// helper right-click on a leeched player pulls the leech off
	@SubscribeEvent
	public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
		// Handling only the main hand keeps one click to one pull attempt.
		if (event.getHand() != InteractionHand.MAIN_HAND)
			return;
		if (!(event.getTarget() instanceof Player victim))
			return;
		List<Leech> leeches = Leech.attachedTo(victim);
		// the click is consumed so it doesn't fall through to the normal interaction
		if (!leeches.isEmpty()) {
			event.setCanceled(true);
			event.setCancellationResult(InteractionResult.m_19078_(event.getLevel().f_46443_));
			Player helper = event.getEntity();
			// The cooldown is tracked on the helper, not on the victim.
			if (!helper.m_9236_().f_46443_ && offCooldown(helper))
				leeches.get(0).detach(Leech.DetachReason.PULLED);
		}
	}

	// null = not applicable: the click should fall through to normal behaviour
	private static Action selfAction(Player player, boolean onBlock) {
		if (!player.m_6144_() || Leech.attachedTo(player).isEmpty())
			return null;
		// A burner in either hand takes precedence, so an empty main hand with an off-hand burner
		// burns instead of ripping.
		if (burner(player) != null)
			return Action.BURN;
		return onBlock && player.m_21205_().m_41619_() ? Action.RIP : null; // empty hand only rips
	}

	private static InteractionHand burner(Player player) {
		if (player.m_21205_().m_204117_(GMMTags.Items.LEECH_BURNERS))
			return InteractionHand.MAIN_HAND;
		if (player.m_21206_().m_204117_(GMMTags.Items.LEECH_BURNERS))
			return InteractionHand.OFF_HAND;
		return null;
	}

	private static void perform(Player player, Action action) {
		// The event is cancelled wherever it fires, but only a call where f_46443_ is unset
		// removes anything, so one click removes at most one leech.
		if (player.m_9236_().f_46443_ || !offCooldown(player))
			return;
		List<Leech> leeches = Leech.attachedTo(player);
		if (leeches.isEmpty())
			return;
		// Only the first attached leech is removed per action.
		Leech leech = leeches.get(0);
		if (action == Action.BURN) {
			// If both hands hold burners, the main-hand one is used.
			InteractionHand hand = burner(player);
			if (hand == null)
				return;
			ItemStack stack = player.m_21120_(hand);
			leech.detach(Leech.DetachReason.BURNED);

			// outside creative the burner is used up
			if (!player.m_150110_().f_35937_) {
				// Damageable burners lose one durability point, and the other listed item loses
				// one from the stack; any other burner is kept.
				if (stack.m_41763_())
					stack.m_41622_(1, player, p -> p.m_21190_(hand));
				else if (stack.m_150930_(Items.f_42613_))
					stack.m_41774_(1);
			}
		} else {
			float damage = leech.ripDamage(); // read before detaching
			leech.detach(Leech.DetachReason.RIPPED);
			// A rip with zero or negative damage hurts nothing.
			if (damage > 0)
				player.m_6469_(GMMDamageTypes.source(player.m_9236_(), GMMDamageTypes.LEECH_RIP), damage);
		}
	}

	// allows one removal per REMOVAL_COOLDOWN_TICKS; a game time earlier than the
	// stored one doesn't block removal
	private static boolean offCooldown(Player player) {
		long now = player.m_9236_().m_46467_();
		long last = player.getPersistentData().m_128454_(COOLDOWN_KEY);
		// With a stored time of 100, a time of 119 is refused and 120 is allowed; a stored time
		// above the current one never refuses.
		if (now - last < REMOVAL_COOLDOWN_TICKS && now >= last)
			return false;
		// Every true result restarts the window, even when the caller then finds nothing to
		// remove.
		player.getPersistentData().m_128356_(COOLDOWN_KEY, now);
		return true;
	}
}

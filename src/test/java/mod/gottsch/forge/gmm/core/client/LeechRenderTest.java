/*
 * Sets up a stone floor, a 9 by 9 pool one block deep at its center, and a survival player in the
 * middle of the pool, then checks leech poses and drawings. latch spawns a leech on the player,
 * targets the player and ticks once. assertMoved checks that one matrix carries each vertex of one
 * drawing onto the same-index vertex of another, within 1e-4.
 */
package mod.gottsch.forge.gmm.core.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import mod.gottsch.forge.gmm.core.client.model.LeechModel;
import mod.gottsch.forge.gmm.core.client.renderer.entity.LeechRenderer;
import mod.gottsch.forge.gmm.core.entity.monster.Leech;
import mod.gottsch.forge.gmm.core.setup.GMMEntities;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.loading.HostDriver;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

/** Leeches in a pool around a survival swimmer, drawn by the registered renderers. */
class LeechRenderTest {
	static final float PI = (float) Math.PI;
	final HostDriver driver = HostDriver.startClient();
	final ServerLevel level = driver.newLevel();
	{
		// The floor at y −1 spans 19 by 19, wider than the pool, so x 7.5 is dry ground.
		level.fill(-9, -1, -9, 9, -1, 9, Blocks.f_50069_.m_49966_());
		level.fill(-4, 0, -4, 4, 0, 4, Blocks.f_49990_.m_49966_());
	}
	final Player player = driver.addPlayer(level, 0.5, 0, 0.5, GameType.SURVIVAL);
	final EntityType<Leech> small = GMMEntities.LEECH.get();

	Leech latch(EntityType<Leech> type) {
		Leech leech = driver.spawn(level, type, 0.5, 0, 0.5);
		leech.m_6710_(player);
		level.tick();
		return leech;
	}

	// vertices at age 1, from half the leech's height
	List<Vector3f> draw(Leech leech) {
		leech.f_19797_ = 0;
		// A model always draws its vertices in the same order, so index i is the same model point
		// in every drawing.
		return driver.render(leech, 1).stream().map(v -> new Vector3f(v.x(), v.y() - leech.m_20206_() / 2, v.z())).toList();
	}

	static void assertMoved(Matrix4f move, List<Vector3f> from, List<Vector3f> to) {
		// to must be at least as long as from and in the same vertex order.
		for (int i = 0; i < from.size(); i++) assertEquals(0, move.transformPosition(from.get(i), new Vector3f()).distance(to.get(i)), 1e-4F);
	}

	@Test
	void modelSwaysFreeSlowerInWaterAndPulsesStraightAttached() {
		ModelPart root = LeechModel.createBodyLayer().m_171564_(), body = root.m_171324_("body"), back = body.m_171324_("back"), tail = back.m_171324_("tail");
		LeechModel<Leech> model = new LeechModel<>(root);
		Leech water = driver.spawn(level, small, -3.5, 0, -3.5), land = driver.spawn(level, small, 7.5, 0, 0.5);
		model.m_6973_(latch(small), 0, 0, 10, 0, 0);
		// At age 10, an attached leech swells both body scales by 1 + 0.08 × Mth.m_14031_(1.5) and
		// holds its back and tail straight at 0.
		float pulse = 1 + 0.08F * Mth.m_14031_(1.5F);
		assertEquals(List.of(pulse, pulse, 0F, 0F, 0.15F * Mth.m_14031_(3)),
				List.of(body.f_233553_, body.f_233554_, back.f_104204_, tail.f_104204_, body.m_171324_("front").m_171324_("head").f_104203_));
		model.m_6973_(land, 0, 0, 10, 0, 0);
		// On land and unattached, the scale is 1, with a 0.5-wide sway fed 5.8 for the back and
		// 4.6 for the tail.
		assertEquals(List.of(1F, 0.5F * Mth.m_14031_(5.8F), 0.5F * Mth.m_14031_(4.6F)), List.of(body.f_233553_, back.f_104204_, tail.f_104204_));
		model.m_6973_(water, 0, 0, 10, 0, 0);
		// In water the back sways only 0.3 wide, fed 3.5 less a 1.2 lag, which is a smaller input
		// than land's 5.8 at the same age.
		assertEquals(0.3F * Mth.m_14031_(3.5F - 1.2F), back.f_104204_);
	}

	@Test
	void attachedSitsAtItsSocketTurnsFlipsSwellsShadowless() {
		Leech leech = latch(small), giant = latch(GMMEntities.GIANT_LEECH.get());
		var standing = draw(leech);
		// f_114477_ is 0 while the leech is attached, matching the test name's shadowless; a free
		// leech gets 0.2.
		assertEquals(0, driver.renderers.get(small).f_114477_);
		// The giant draws as the small leech turned half a turn about y and doubled in size.
		assertMoved(new Matrix4f().rotateY(PI).scale(2), standing, draw(giant));
		player.m_6034_(3.5, 0, 0.5);
		// Moving the player 3 east moves the drawn leech 3 east as well.
		assertMoved(new Matrix4f().translate(3, 0, 0), standing, draw(leech));
		driver.tick(level, 800);
		player.m_20124_(Pose.SWIMMING);
		player.f_20883_ = 90;
		driver.tick(level, 15);
		// JOML multiplies on the right, so each vertex is first scaled by 1.3, then turned π about
		// y, −π/2 about x and π/2 about y: the leech has grown over 800 ticks and lies along the
		// swimming player turned to 90.
		assertMoved(new Matrix4f().rotateY(PI / 2).rotateX(-PI / 2).rotateY(PI).scale(1.3F), standing, draw(leech));
	}

	@Test
	void freeTurnsByDefaultHasAShadowAndTheRenderersTexture() {
		Leech leech = driver.spawn(level, small, 0.5, 0, 0.5), other = driver.spawn(level, small, 2.5, 0, 0.5);
		var south = draw(leech);
		assertEquals(0.2F, driver.renderers.get(small).f_114477_);
		leech.f_20883_ = 90;
		// A body yaw of 90 turns the free drawing −π/2 about y from its default south-facing pose.
		assertMoved(new Matrix4f().rotateY(-PI / 2), south, draw(leech));
		var renderer = new LeechRenderer<Leech>(driver.context);
		var red = new ResourceLocation("gmm", "red");
		renderer.setTexture(red);
		// One texture set on the renderer applies to every leech it draws.
		assertEquals(List.of(red, red), List.of(leech, other).stream().map(l -> HostDriver.render(renderer, l, 1).get(0).type().texture()).toList());
	}
}

package mod.gottsch.forge.gmm.core;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import mod.gottsch.forge.gmm.core.setup.CommonSetup;
import net.minecraftforge.fml.loading.HostDriver;
import org.junit.jupiter.api.Test;

class ModLoadTest {
	@Test
	void theModLoadsThroughTheHostAndJoinsItsSubscribers() {
		HostDriver driver = HostDriver.start();
		assertInstanceOf(GMM.class, driver.mod);
		assertTrue(driver.subscribers.contains(CommonSetup.class));
	}
}

package mod.gottsch.forge.gmm.core.entity.monster;

/**
 * A mob that winds up and slams the ground.
 */
public interface ISlammingMob {
	boolean isSlamming();

	void setSlamming(boolean slamming);

	int getSlamAnimStartTick();

	void setSlamAnimStartTick(int tick);

	int getSlamWindupTicks();

	int getSlamRecoveryTicks();
}

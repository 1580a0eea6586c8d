/*
 * The state of a one-fisted burst: the active flag, which fist, the animation's start tick, and
 * the windup and recovery lengths.
 */
package mod.gottsch.forge.gmm.core.entity.monster;

/**
 * A mob that bursts with one fist.
 */
public interface IBurstingMob {
	boolean isBursting();

	void setBursting(boolean bursting);

	boolean isBurstLeftFisted();

	void setBurstLeftFisted(boolean leftFisted);

	int getBurstAnimStartTick();

	void setBurstAnimStartTick(int tick);

	int getBurstWindupTicks();

	int getBurstRecoveryTicks();
}

package mod.gottsch.forge.gmm.core.entity.monster;

/**
 * A mob that winds up and hurls a projectile.
 */
public interface IHurlingMob {
	boolean isHurling();

	void setHurling(boolean hurling);

	int getHurlAnimStartTick();

	void setHurlAnimStartTick(int tick);

	int getHurlWindupTicks();

	int getHurlRecoveryTicks();
}

package mod.gottsch.forge.gmm.core.entity.monster;

/**
 * A mob that stands dormant until woken, then spends a wake duration waking.
 */
public interface IDormantMob {
	boolean isDormant();

	void setDormant(boolean dormant);

	boolean isWaking();

	void setWaking(boolean waking);

	int getWakeAnimStartTick();

	void setWakeAnimStartTick(int tick);

	int getWakeDuration();

	/** Dormant or still waking. */
	default boolean isInert() {
		return isDormant() || isWaking();
	}

	/** A dormant mob stops being dormant and starts waking. */
	default void wake() {
		if (isDormant()) {
			setDormant(false);
			setWaking(true);
		}
	}
}

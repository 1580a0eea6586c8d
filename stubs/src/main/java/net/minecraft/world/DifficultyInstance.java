// Stand-in for Minecraft 1.20.1's net.minecraft.world.DifficultyInstance.
package net.minecraft.world;

public class DifficultyInstance {
    private final float effectiveDifficulty;

    public DifficultyInstance(float effectiveDifficulty) {
        this.effectiveDifficulty = effectiveDifficulty;
    }

}

// Stand-in for Minecraft 1.20.1's net.minecraft.network.syncher.EntityDataAccessor.
package net.minecraft.network.syncher;

public record EntityDataAccessor<T>(int f_135010_) {
}

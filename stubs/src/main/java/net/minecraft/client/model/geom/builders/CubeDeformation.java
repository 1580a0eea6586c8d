// Stand-in for Minecraft 1.20.1's net.minecraft.client.model.geom.builders.CubeDeformation.
package net.minecraft.client.model.geom.builders;

public record CubeDeformation(float x, float y, float z) {
    public CubeDeformation(float grow) { this(grow, grow, grow); }
    public static final CubeDeformation f_171458_ = new CubeDeformation(0);
}

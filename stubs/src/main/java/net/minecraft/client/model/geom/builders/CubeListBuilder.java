// Stand-in for Minecraft 1.20.1's net.minecraft.client.model.geom.builders.CubeListBuilder; textures aren't sampled here.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

public class CubeListBuilder {
    final List<float[]> cubes = new ArrayList<>();

    public static CubeListBuilder m_171558_() { return new CubeListBuilder(); }
    /**
     * The texture offset is ignored here; Minecraft's builder keeps it for the cubes that follow.
     */
    public CubeListBuilder m_171514_(int u, int v) { return this; }

    public CubeListBuilder m_171488_(float x, float y, float z, float w, float h, float d, CubeDeformation g) {
        cubes.add(new float[] {x - g.x(), y - g.y(), z - g.z(), x + w + g.x(), y + h + g.y(), z + d + g.z()});
        return this;
    }
}

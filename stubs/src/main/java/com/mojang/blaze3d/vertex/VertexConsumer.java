// Stand-in for Minecraft 1.20.1's com.mojang.blaze3d.vertex.VertexConsumer: takes each vertex's position and light only.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
    void vertex(float x, float y, float z, int light);
}

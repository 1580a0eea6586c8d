// Stand-in for Minecraft 1.20.1's com.mojang.blaze3d.vertex.PoseStack, on JOML (no normal matrix).
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final ArrayDeque<Matrix4f> stack = new ArrayDeque<>(java.util.List.of(new Matrix4f()));

    /**
     * Gives the bare matrix here, unlike Minecraft, whose entries also hold a normal matrix.
     */
    public Matrix4f last() { return stack.peek(); }
    public void m_85837_(double x, double y, double z) { last().translate((float) x, (float) y, (float) z); }
    public void m_252880_(float x, float y, float z) { last().translate(x, y, z); }
    public void m_85841_(float x, float y, float z) { last().scale(x, y, z); }
    public void m_252781_(Quaternionf q) { last().rotate(q); }
    public void m_85836_() { stack.push(new Matrix4f(last())); }
    public void m_85849_() { stack.pop(); }
}

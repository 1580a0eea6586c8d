// Stand-in for Minecraft 1.20.1's net.minecraft.client.model.geom.ModelPart: a posed tree whose cubes emit 4 vertices per face.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.*;
import java.util.*;
import org.joml.*;

public final class ModelPart {
    // corners (bit 0: max x, bit 1: max y, bit 2: max z) of the six faces
    private static final int[] FACES = {0, 1, 3, 2, 4, 6, 7, 5, 0, 4, 5, 1, 2, 3, 7, 6, 0, 2, 6, 4, 1, 5, 7, 3};
    public float f_104200_, f_104201_, f_104202_, f_104203_, f_104204_, f_104205_, f_233553_ = 1, f_233554_ = 1;
    private final List<float[]> cubes;
    private final Map<String, ModelPart> children;

    public ModelPart(List<float[]> cubes, Map<String, ModelPart> children, PartPose pose) {
        this.cubes = cubes;
        this.children = children;
        f_104200_ = pose.x(); f_104201_ = pose.y(); f_104202_ = pose.z();
        f_104203_ = pose.xRot(); f_104204_ = pose.yRot(); f_104205_ = pose.zRot();
    }

    /**
     * An unknown name gives null in this stub, unlike Minecraft, which throws.
     */
    public ModelPart m_171324_(String name) {
        return children.get(name);
    }

    public void m_104306_(PoseStack pose, VertexConsumer out, int light, int overlay, float r, float g, float b, float a) {
        pose.m_85836_();
        // Z scale stays 1 and hidden parts are not skipped; Minecraft's ModelPart has a z scale
        // and a visible flag.
        Matrix4f m = pose.last().translate(f_104200_ / 16, f_104201_ / 16, f_104202_ / 16)
                .rotateZYX(f_104205_, f_104204_, f_104203_).scale(f_233553_, f_233554_, 1);
        for (float[] c : cubes) {
            for (int i : FACES) {
                Vector3f v = m.transformPosition(new Vector3f(c[i % 2 * 3], c[1 + i / 2 % 2 * 3], c[2 + i / 4 * 3]).div(16));
                out.vertex(v.x, v.y, v.z, light);
            }
        }
        for (ModelPart child : children.values()) child.m_104306_(pose, out, light, overlay, r, g, b, a);
        pose.m_85849_();
    }
}

// Stand-in for Minecraft 1.20.1's net.minecraft.client.model.geom.builders.LayerDefinition (texture size unused).
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.ModelPart;

public record LayerDefinition(MeshDefinition mesh) {
    /**
     * Drops width and height, which Minecraft keeps as the texture size.
     */
    public static LayerDefinition m_171565_(MeshDefinition mesh, int width, int height) { return new LayerDefinition(mesh); }
    public ModelPart m_171564_() { return mesh.m_171576_().bake(); }
}

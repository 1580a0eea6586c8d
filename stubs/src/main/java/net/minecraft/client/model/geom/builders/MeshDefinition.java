// Stand-in for Minecraft 1.20.1's net.minecraft.client.model.geom.builders.MeshDefinition.
package net.minecraft.client.model.geom.builders;

public class MeshDefinition {
    private final PartDefinition root = new PartDefinition(java.util.List.of(), net.minecraft.client.model.geom.PartPose.f_171404_, new java.util.LinkedHashMap<>());

    public PartDefinition m_171576_() { return root; }
}

// Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.entity.EntityRendererProvider.
package net.minecraft.client.renderer.entity;

import java.util.Map;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.world.entity.Entity;

public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> m_174009_(Context context);

    record Context(Map<ModelLayerLocation, LayerDefinition> layers) {
        public ModelPart m_174023_(ModelLayerLocation location) {
            // A missing layer fails with NullPointerException here; Minecraft throws
            // IllegalArgumentException.
            return layers.get(location).m_171564_();
        }
    }
}

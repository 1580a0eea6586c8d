// Stand-in for Minecraft 1.20.1's net.minecraft.client.model.EntityModel (with Model's m_7695_).
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.world.entity.Entity;

/**
 * Lacks Minecraft's Model superclass and its attack, riding and young fields.
 */
public abstract class EntityModel<T extends Entity> {
    public abstract void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch);

    public abstract void m_7695_(PoseStack pose, VertexConsumer buffer, int light, int overlay, float r, float g, float b, float a);
}

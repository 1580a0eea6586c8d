// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.attributes.AttributeModifier (multiply-base only).
package net.minecraft.world.entity.ai.attributes;

import java.util.UUID;

public class AttributeModifier {
    public enum Operation { MULTIPLY_BASE }

    private final UUID id;
    private final double amount;

    /**
     * Drops name and operation; Minecraft's modifier keeps both.
     */
    public AttributeModifier(UUID id, String name, double amount, Operation operation) {
        this.id = id;
        this.amount = amount;
    }

    public UUID m_22209_() { return id; }
    public double m_22218_() { return amount; }
}

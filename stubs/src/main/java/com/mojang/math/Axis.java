// Stand-in for Minecraft 1.20.1's com.mojang.math.Axis.
package com.mojang.math;

import org.joml.Quaternionf;

public interface Axis {
    Axis f_252529_ = d -> new Quaternionf().rotationX((float) Math.toRadians(d));
    Axis f_252436_ = d -> new Quaternionf().rotationY((float) Math.toRadians(d));
    Axis f_252403_ = d -> new Quaternionf().rotationZ((float) Math.toRadians(d));

    /**
     * Abstract here, while Minecraft makes it a default method over a radian rotation.
     */
    Quaternionf m_252977_(float degrees);
}

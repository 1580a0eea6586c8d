// Stand-in for Minecraft 1.20.1's net.minecraft.util.Mth.
package net.minecraft.util;

public class Mth {
    /**
     * Exact Math.sin and cos, whereas vanilla reads a precomputed table, so values differ
     * slightly.
     */
    public static float m_14031_(float v) { return (float) Math.sin(v); }
    public static float m_14089_(float v) { return (float) Math.cos(v); }
    public static float m_14036_(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
    public static float m_14179_(float t, float a, float b) { return a + t * (b - a); }
    public static double m_14139_(double t, double a, double b) { return a + t * (b - a); }

    public static float m_14177_(float deg) {
        float d = deg % 360.0F;
        if (d >= 180.0F) d -= 360.0F;
        if (d < -180.0F) d += 360.0F;
        return d;
    }

    public static float m_14189_(float t, float a, float b) { return a + t * m_14177_(b - a); }
}

// Stand-in for Minecraft's Mth: floor, ceil and clamp.
package net.minecraft.util;

public class Mth {
    /**
     * Huge inputs saturate; Minecraft's floor and ceil overflow.
     */
    public static int m_14107_(double v) { return (int) Math.floor(v); }
    public static int m_14165_(double v) { return (int) Math.ceil(v); }
    public static int m_14167_(float v) { return (int) Math.ceil(v); }
    public static double m_14139_(double t, double a, double b) { return a + t * (b - a); }
    public static double m_14008_(double v, double min, double max) { return v < min ? min : Math.min(v, max); }
}

// Stand-in for Minecraft's FoodProperties: the nutrition and saturation an edible item gives.
package net.minecraft.world.food;

public class FoodProperties {
    private final int nutrition;
    private final float saturation;

    /** Host: vanilla builds these with a builder; the stand-in's food items are made directly. */
    public FoodProperties(int nutrition, float saturation) { this.nutrition = nutrition; this.saturation = saturation; }

    public int m_38744_() { return nutrition; }
    public float m_38745_() { return saturation; }
}

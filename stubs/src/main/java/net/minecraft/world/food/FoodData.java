// Stand-in for Minecraft's FoodData: food level, saturation and exhaustion; no hunger or regeneration ticks.
package net.minecraft.world.food;

public class FoodData {
    private int foodLevel = 20;
    private float saturation = 5, exhaustion;

    public int m_38702_() { return foodLevel; }
    public void m_38705_(int level) { foodLevel = level; }
    public float m_150380_() { return exhaustion; }
    public void m_38703_(float amount) { exhaustion = Math.min(exhaustion + amount, 40); }
    public void m_38707_(int food, float saturationModifier) {
        foodLevel = Math.min(food + foodLevel, 20);
        saturation = Math.min(saturation + food * saturationModifier * 2, foodLevel);
    }
}

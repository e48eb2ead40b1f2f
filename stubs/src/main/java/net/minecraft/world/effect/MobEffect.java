// Stand-in for Minecraft's MobEffect: an effect type with its category and description id.
package net.minecraft.world.effect;

public class MobEffect {
    private final MobEffectCategory category;
    String descriptionId;

    protected MobEffect(MobEffectCategory category, int color) { this.category = category; }
    public MobEffectCategory m_19483_() { return category; }
    public boolean m_19486_() { return category == MobEffectCategory.BENEFICIAL; }
    public String m_19481_() { return descriptionId; }
}

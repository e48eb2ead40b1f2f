// Stand-in for Minecraft's AttributeInstance: a base value and modifiers by UUID, combined by Minecraft's rule.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class AttributeInstance {
    private final Attribute attribute;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
    private double base;

    public AttributeInstance(Attribute attribute) { this.attribute = attribute; base = attribute.m_22082_(); }
    /**
     * Setting the base notifies nothing here, unlike Minecraft, where a base-value change marks
     * the instance dirty and reports it to the owning attribute map.
     */
    public void m_22100_(double value) { base = value; }
    public AttributeModifier m_22111_(UUID id) { return modifiers.get(id); }
    public void m_22118_(AttributeModifier modifier) {
        if (modifiers.putIfAbsent(modifier.m_22209_(), modifier) != null) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
    }
    public void m_22120_(UUID id) { modifiers.remove(id); }
    public void m_22130_(AttributeModifier modifier) { modifiers.remove(modifier.m_22209_()); }

    /** (base + additions) x (1 + sum of multiply-base) x product of (1 + multiply-total), sanitized by the attribute. */
    public double m_22135_() {
        double add = base, mulBase = 1, mulTotal = 1;
        for (AttributeModifier m : modifiers.values()) {
            switch (m.m_22217_()) {
                case ADDITION -> add += m.m_22218_();
                case MULTIPLY_BASE -> mulBase += m.m_22218_();
                case MULTIPLY_TOTAL -> mulTotal *= 1 + m.m_22218_();
            }
        }
        return attribute.m_6740_(add * mulBase * mulTotal);
    }
}

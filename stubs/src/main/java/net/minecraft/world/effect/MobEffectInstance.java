// Stand-in for Minecraft's MobEffectInstance: an effect with duration (-1 = infinite) and amplifier that counts down.
package net.minecraft.world.effect;

public class MobEffectInstance {
    private final MobEffect effect;
    private int duration, amplifier;
    private boolean ambient, visible, showIcon;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.effect = effect; this.duration = duration; this.amplifier = amplifier;
        this.ambient = ambient; this.visible = visible; this.showIcon = showIcon;
    }
    public MobEffect m_19544_() { return effect; }
    public int m_19557_() { return duration; }
    public int m_19564_() { return amplifier; }
    public boolean m_267577_() { return duration == -1; }

    /** Takes over a stronger or longer instance of the same effect; true when anything changed. */
    public boolean m_19558_(MobEffectInstance other) {
        boolean changed = false;
        if (other.amplifier > amplifier) { amplifier = other.amplifier; duration = other.duration; changed = true; }
        else if (other.amplifier == amplifier && !m_267577_() && (other.m_267577_() || other.duration > duration)) { duration = other.duration; changed = true; }
        if (other.ambient != ambient || other.visible != visible || other.showIcon != showIcon) {
            ambient = other.ambient; visible = other.visible; showIcon = other.showIcon; changed = true;
        }
        return changed;
    }

    /** One tick down (infinite stays); false once it has run out. */
    public boolean m_19552_() {
        if (!m_267577_() && duration > 0) duration--;
        return m_267577_() || duration > 0;
    }
}

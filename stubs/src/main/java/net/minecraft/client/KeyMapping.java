// Stand-in for Minecraft's KeyMapping: a key whose down state the host sets (m_7249_) and the mod reads (m_90857_).
package net.minecraft.client;

public class KeyMapping {
    private boolean f_90817_;

    public boolean m_90857_() { return f_90817_; }
    public void m_7249_(boolean down) { f_90817_ = down; }
}

// Stand-in for Minecraft's Screen: a titled screen; the shift key state is set by the host.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public abstract class Screen {
    /** Host: whether shift is held. */
    public static boolean shiftDown;
    private final Component f_96539_;

    protected Screen(Component title) { f_96539_ = title; }
    public static boolean m_96638_() { return shiftDown; }
}

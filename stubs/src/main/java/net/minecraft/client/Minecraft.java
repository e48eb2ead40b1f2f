// Stand-in for Minecraft's client singleton: holds the player, level, options, screen and integrated server the host sets; never paused; its tick posts the client tick events.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    private static final Minecraft f_90981_ = new Minecraft();
    public Player f_91074_;
    public Level f_91073_;
    public final Options f_91066_ = new Options();
    public Screen f_91080_;
    public MinecraftServer f_91007_;

    public static Minecraft m_91087_() { return f_90981_; }
    public boolean m_91104_() { return false; }
    public boolean m_91091_() { return f_91007_ != null; }
    public MinecraftServer m_91092_() { return f_91007_; }
    public void m_91152_(Screen screen) { f_91080_ = screen; }

    /** One client tick: ClientTickEvent START, then END (the client's own game logic is not simulated). */
    public void m_91398_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }
}

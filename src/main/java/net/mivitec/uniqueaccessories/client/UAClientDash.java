/*
 * Turns a double tap of a movement key into a dash request sent to the server, but only while the
 * player wears Tabi and not Master Ninja Tabi. Each client tick it checks these gates, advances
 * its own tick counter, and finds fresh presses by comparing against the previous tick's key
 * state. A packet goes out when the same key was last first-pressed within four counted ticks.
 */
package net.mivitec.uniqueaccessories.client;

import static net.mivitec.uniqueaccessories.UniqueAccessories.MOD_ID;

import net.mivitec.uniqueaccessories.network.DashC2S;
import net.mivitec.uniqueaccessories.network.UANetwork;
import net.mivitec.uniqueaccessories.registry.UAItems;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import top.theillusivec4.curios.api.CuriosApi;

@Mod.EventBusSubscriber(value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE, modid = MOD_ID)
public class UAClientDash {
    /**
     * Two first presses of one key at most this many counted ticks apart make a double tap.
     */
    private static final int DOUBLE_TAP_TICKS = 4;
    private static int tick = 0;
    /**
     * Starting far in the past keeps the first press after load or reset from counting as a second
     * tap.
     */
    private static int lastW = -1000;
    private static int lastA = -1000;
    private static int lastS = -1000;
    private static int lastD = -1000;
    private static boolean prevW, prevA, prevS, prevD;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent e) {
        if (e.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.m_91104_()) return;
        // Below 7 on this player value no ticks are counted, so a pending tap window freezes
        // rather than expires while this gate holds.
        if (mc.f_91074_.m_36324_().m_38702_() < 7) return;
        tick++;

        // Only check if wearing Tabi
        boolean hasTabi = CuriosApi.getCuriosInventory(mc.f_91074_)
                .map(h -> !h.findCurios(st -> st.m_150930_(UAItems.TABI.get())).isEmpty())
                .orElse(false);
        // Without Tabi the earlier presses are forgotten, so a key already held when the check
        // passes again is only a first press.
        if (!hasTabi) { lastW = lastA = lastS = lastD = -1000; return; }

        // Disable dash if Master Ninja Tabi is equipped
        boolean hasMaster = CuriosApi.getCuriosInventory(mc.f_91074_)
                .map(h -> !h.findCurios(st -> st.m_150930_(UAItems.MASTER_NINJA_TABI.get())).isEmpty())
                .orElse(false);
        if (hasMaster) return;

        // Tap example for any of the four keys: first press at tick 10, release, press again at 13
        // gives 3, within 4, so a dash is sent. The last-press tick then becomes 13, so a third
        // tap at 16 dashes again, while one at 18 does not.
        boolean W = mc.f_91066_.f_92085_.m_90857_(); // FORWARD
        boolean A = mc.f_91066_.f_92086_.m_90857_(); // LEFT
        boolean S = mc.f_91066_.f_92087_.m_90857_(); // BACK
        boolean D = mc.f_91066_.f_92088_.m_90857_(); // RIGHT

        // Detect first-press edges
        if (W && !prevW) { if (tick - lastW <= DOUBLE_TAP_TICKS) UANetwork.CHANNEL.sendToServer(new DashC2S(DashC2S.Dir.FORWARD)); lastW = tick; }
        if (A && !prevA) { if (tick - lastA <= DOUBLE_TAP_TICKS) UANetwork.CHANNEL.sendToServer(new DashC2S(DashC2S.Dir.LEFT));    lastA = tick; }
        if (S && !prevS) { if (tick - lastS <= DOUBLE_TAP_TICKS) UANetwork.CHANNEL.sendToServer(new DashC2S(DashC2S.Dir.BACK));   lastS = tick; }
        if (D && !prevD) { if (tick - lastD <= DOUBLE_TAP_TICKS) UANetwork.CHANNEL.sendToServer(new DashC2S(DashC2S.Dir.RIGHT));  lastD = tick; }

        prevW = W; prevA = A; prevS = S; prevD = D;
    }
}

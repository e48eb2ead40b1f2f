/*
 * Detects double taps of the four movement keys and sends a Master Ninja dash request in that
 * direction. It uses the same press-edge test and four-tick window as the Tabi dash, but keeps its
 * own counter and key state. No equipment is checked here, so a request goes out on every
 * qualifying double tap once the player is present, unpaused and at 7 or more on the checked
 * value.
 */
package net.mivitec.uniqueaccessories.client;

import static net.mivitec.uniqueaccessories.UniqueAccessories.MOD_ID;

import net.mivitec.uniqueaccessories.network.MasterNinjaDashC2S;
import net.mivitec.uniqueaccessories.network.UANetwork;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE, modid = MOD_ID)
public class UAClientMasterNinjaDash {
    private static final int DOUBLE_TAP_TICKS = 4;
    private static int tick = 0;
    /**
     * Each key keeps its own last-press tick, so quickly alternating W and A never counts as a
     * double tap.
     */
    private static int lastW = -1000, lastA = -1000, lastS = -1000, lastD = -1000;
    private static boolean prevW, prevA, prevS, prevD;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent e) {
        if (e.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.m_91104_()) return;
        if (mc.f_91074_.m_36324_().m_38702_() < 7) return;
        tick++;

        boolean W = mc.f_91066_.f_92085_.m_90857_();
        boolean A = mc.f_91066_.f_92086_.m_90857_();
        boolean S = mc.f_91066_.f_92087_.m_90857_();
        boolean D = mc.f_91066_.f_92088_.m_90857_();

        if (W && !prevW) { if (tick - lastW <= DOUBLE_TAP_TICKS) { UANetwork.CHANNEL.sendToServer(new MasterNinjaDashC2S(MasterNinjaDashC2S.Dir.FORWARD)); } lastW = tick; }
        if (A && !prevA) { if (tick - lastA <= DOUBLE_TAP_TICKS) { UANetwork.CHANNEL.sendToServer(new MasterNinjaDashC2S(MasterNinjaDashC2S.Dir.LEFT));    } lastA = tick; }
        if (S && !prevS) { if (tick - lastS <= DOUBLE_TAP_TICKS) { UANetwork.CHANNEL.sendToServer(new MasterNinjaDashC2S(MasterNinjaDashC2S.Dir.BACK));   } lastS = tick; }
        if (D && !prevD) { if (tick - lastD <= DOUBLE_TAP_TICKS) { UANetwork.CHANNEL.sendToServer(new MasterNinjaDashC2S(MasterNinjaDashC2S.Dir.RIGHT));  } lastD = tick; }

        // Saving the current state here is what makes the next tick's press test fire only on the
        // tick a key goes down.
        prevW = W; prevA = A; prevS = S; prevD = D;
    }
}

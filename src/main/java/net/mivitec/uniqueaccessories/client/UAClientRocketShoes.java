/*
 * Mirrors the jump key to the server as a rocket thrust state. A packet is sent whenever the key
 * changes state, and again every tick while it stays held. No equipment check is made on this
 * side.
 */
package net.mivitec.uniqueaccessories.client;

import static net.mivitec.uniqueaccessories.UniqueAccessories.MOD_ID;

import net.mivitec.uniqueaccessories.network.RocketThrustC2S;
import net.mivitec.uniqueaccessories.network.UANetwork;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE, modid = MOD_ID)
public class UAClientRocketShoes {
    private static boolean prevPressed = false;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.m_91104_()) return;

        // Send state changes on press/release
        boolean pressed = mc.f_91066_.f_92089_.m_90857_(); // jump key
        // prevPressed is only updated on a change, so releasing the key produces exactly one false
        // packet.
        if (pressed != prevPressed) {
            UANetwork.CHANNEL.sendToServer(new RocketThrustC2S(pressed));
            prevPressed = pressed;
        }

        // Keep alive while held
        if (pressed) {
            // On the tick of a press this sends true a second time, after the change packet
            // already sent it.
            UANetwork.CHANNEL.sendToServer(new RocketThrustC2S(true));
        }
    }
}

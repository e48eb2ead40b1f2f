/*
 * Sends the server's current COMMON values to clients as a ConfigSyncS2C message over
 * UANetwork.CHANNEL, once at login and again on datapack sync. The annotation registers both
 * listeners on the Forge event bus.
 */
package net.mivitec.uniqueaccessories.config;

import net.mivitec.uniqueaccessories.network.ConfigSyncS2C;
import net.mivitec.uniqueaccessories.network.UANetwork;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.OnDatapackSyncEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.server.ServerLifecycleHooks;

@Mod.EventBusSubscriber(modid = "uniqueaccessories", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class UAConfigSyncEvents {
    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent e) {
        // Only a ServerPlayer can be a send target, so other entity types are skipped.
        if (e.getEntity() instanceof ServerPlayer sp) {
            ConfigSyncS2C msg = ConfigSyncS2C.fromServerSpec(UAConfig.COMMON);
            UANetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> sp), msg);
        }
    }

    @SubscribeEvent
    public static void onDatapackSync(OnDatapackSyncEvent e) {
        // The message is built once and reused for every recipient below.
        ConfigSyncS2C msg = ConfigSyncS2C.fromServerSpec(UAConfig.COMMON);
        // A non-null player means the sync targets one player; null means all players, handled
        // below.
        if (e.getPlayer() != null) {
            UANetwork.CHANNEL.send(PacketDistributor.PLAYER.with(e::getPlayer), msg);
            return;
        }
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        // Without a running server there is nobody to send to.
        if (server != null) {
            for (ServerPlayer sp : server.m_6846_().m_11314_()) {
                UANetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> sp), msg);
            }
        }
    }
}

/*
 * Owns the mod's single Forge channel, registers its four message types, and offers helpers that
 * send a message to one player or to every connected player.
 */
package net.mivitec.uniqueaccessories.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class UANetwork {
    private static final String PROTOCOL = "1";
    /**
     * Both sides report protocol "1" and accept only an identical string, so a peer with any other
     * value is refused on this channel.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("uniqueaccessories", "main"),
            () -> PROTOCOL,
            PROTOCOL::equals,
            PROTOCOL::equals
    );

    private static int id = 0;

    public static void sendTo(ServerPlayer player, Object msg) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), msg);
    }

    public static void sendToAll(Object msg) {
        CHANNEL.send(PacketDistributor.ALL.noArg(), msg);
    }

    // Register (server and client must call in the same order)
    public static void init() {
        // Ids come from the counter in call order: DashC2S gets 0, RocketThrustC2S 1,
        // ConfigSyncS2C 2 and MasterNinjaDashC2S 3.
        CHANNEL.registerMessage(id++, DashC2S.class, DashC2S::encode, DashC2S::decode, DashC2S::handle);
        CHANNEL.registerMessage(id++, RocketThrustC2S.class, RocketThrustC2S::encode, RocketThrustC2S::decode, RocketThrustC2S::handle);
        CHANNEL.registerMessage(id++, ConfigSyncS2C.class, ConfigSyncS2C::encode, ConfigSyncS2C::decode, ConfigSyncS2C::handle);
        CHANNEL.registerMessage(id++, MasterNinjaDashC2S.class, MasterNinjaDashC2S::encode, MasterNinjaDashC2S::decode, MasterNinjaDashC2S::handle);
    }
}

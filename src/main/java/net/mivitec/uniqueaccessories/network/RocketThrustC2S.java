/*
 * Records the client's rocket-thrust on/off state on the server as a deadline tick in the player's
 * persistent data, and the packet carries only one boolean.
 */
package net.mivitec.uniqueaccessories.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkEvent;

public class RocketThrustC2S {
    private final boolean active;

    public RocketThrustC2S(boolean active) { this.active = active; }

    // PLAYER DATA KEY
    private static final String TAG_ACTIVE_UNTIL = "ua_rs_active_until";

    public static void encode(RocketThrustC2S msg, FriendlyByteBuf buf) { buf.writeBoolean(msg.active); }
    public static RocketThrustC2S decode(FriendlyByteBuf buf) { return new RocketThrustC2S(buf.readBoolean()); }

    public static void handle(RocketThrustC2S msg, Supplier<NetworkEvent.Context> ctxSup) {
        NetworkEvent.Context ctx = ctxSup.get();
        ctx.enqueueWork(() -> {
            Player player = ctx.getSender();
            if (player == null) return;

            long serverTime = player.m_9236_().m_46467_();
            // A true message sets the deadline 4 ticks ahead (tick 1000 stores 1004), so the state
            // lapses unless it is refreshed, while false stores the current tick and ends it at
            // once.
            long activeUntil = msg.active ? (serverTime + 4) : serverTime;

            player.getPersistentData().m_128356_(TAG_ACTIVE_UNTIL, activeUntil);
        });
        ctx.setPacketHandled(true);
    }
}

// Stand-in for Forge's SimpleChannel: messages loop back in-process through a FriendlyByteBuf to their handler.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.server.ServerLifecycleHooks;

public class SimpleChannel {
    private record Message<M>(BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}
    private final ResourceLocation name;
    private final Map<Class<?>, Message<?>> messages = new HashMap<>();

    public SimpleChannel(ResourceLocation name) { this.name = name; }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        // The index is ignored here; messages are looked up by class alone.
        messages.put(type, new Message<>(encoder, decoder, handler));
    }

    /** Handled on the server with the client's player (Minecraft's f_91074_) as sender. */
    public <M> void sendToServer(M msg) {
        Player p = Minecraft.m_91087_().f_91074_;
        ServerPlayer sender = p instanceof ServerPlayer sp ? sp : ServerLifecycleHooks.getCurrentServer().m_6846_().m_11259_(p.m_20148_());
        // Forge sends the packet over the connection, but here the handler runs before this call
        // returns.
        deliver(msg, new NetworkEvent.Context(NetworkDirection.PLAY_TO_SERVER, sender));
    }

    /** Handled client-side when a target is the player of this host's one client (Minecraft's f_91074_); other players' clients are not here. */
    public <M> void send(PacketDistributor.PacketTarget target, M msg) {
        Player client = Minecraft.m_91087_().f_91074_;
        for (ServerPlayer p : target.players().get())
            if (client != null && p.m_20148_().equals(client.m_20148_())) deliver(msg, new NetworkEvent.Context(NetworkDirection.PLAY_TO_CLIENT, null));
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M msg, NetworkEvent.Context ctx) {
        Message<M> m = (Message<M>) messages.get(msg.getClass());
        if (m == null) throw new IllegalArgumentException("Message " + msg.getClass().getName() + " is not registered on " + name);
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        m.encoder().accept(msg, buf);
        M copy = m.decoder().apply(buf);
        m.handler().accept(copy, () -> ctx);
    }
}

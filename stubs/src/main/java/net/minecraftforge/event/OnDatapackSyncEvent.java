// Stand-in for Forge's OnDatapackSyncEvent: datapacks synced to one player, or to all when the player is null.
package net.minecraftforge.event;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Event;

public class OnDatapackSyncEvent extends Event {
    private final ServerPlayer player;
    public OnDatapackSyncEvent(ServerPlayer player) { this.player = player; }
    public ServerPlayer getPlayer() { return player; }
}

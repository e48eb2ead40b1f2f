// Stand-in for Minecraft's PlayerList: the server's players; a login syncs the datapacks to the player.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.OnDatapackSyncEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();

    public List<ServerPlayer> m_11314_() { return players; }

    public ServerPlayer m_11259_(UUID id) {
        for (ServerPlayer p : players) if (p.m_20148_().equals(id)) return p;
        return null;
    }

    /** Host: the player logs in: joins the list and its level, its datapacks are synced (OnDatapackSyncEvent with the player), then PlayerLoggedInEvent is posted. */
    public void join(ServerPlayer p) {
        players.add(p);
        p.m_9236_().m_7967_(p);
        MinecraftForge.EVENT_BUS.post(new OnDatapackSyncEvent(p));
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(p));
    }
}

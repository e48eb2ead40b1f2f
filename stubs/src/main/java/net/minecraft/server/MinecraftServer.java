// Stand-in for Minecraft's MinecraftServer: owns the overworld, the player list, the loot tables and the advancements; registers itself as the running server; its data reload syncs the datapacks to every player.
package net.minecraft.server;

import java.util.Map;
import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.storage.loot.LootDataManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.OnDatapackSyncEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

public class MinecraftServer {
    private final ServerLevel overworld = new ServerLevel(this);
    private final PlayerList players = new PlayerList();
    private final LootDataManager loot = new LootDataManager();
    /** Host: the advancements read from data/<ns>/advancements/*.json when the server starts. */
    public final Map<ResourceLocation, Advancement> advancements = Advancement.load();

    public MinecraftServer() { ServerLifecycleHooks.setCurrentServer(this); }

    public ServerLevel m_129783_() { return overworld; }
    public PlayerList m_6846_() { return players; }
    public LootDataManager m_278653_() { return loot; }

    /** Host: the data reload (/reload): the data here is the classpath's and stays; the datapacks are synced to every player (OnDatapackSyncEvent naming none). */
    public void reload() { MinecraftForge.EVENT_BUS.post(new OnDatapackSyncEvent(null)); }
}

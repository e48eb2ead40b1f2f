package net.mivitec.uniqueaccessories.client;

import net.mivitec.uniqueaccessories.config.UAClientConfigCache;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * Client-only wiring, run from the mod's constructor in the client dist: the mods list opens
 * UAConfigScreen, and the client cache is filled once the common config has loaded.
 */
public class ClientInit {
    public static void init() {
        ModLoadingContext.get().registerExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class,
                () -> new ConfigScreenHandler.ConfigScreenFactory((mc, parent) -> UAConfigScreen.create(parent)));
        FMLJavaModLoadingContext.get().getModEventBus()
                .addListener(EventPriority.NORMAL, false, ModConfigEvent.Loading.class, e -> UAClientConfigCache.loadFromCommon());
    }
}

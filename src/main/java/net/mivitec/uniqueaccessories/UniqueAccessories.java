/*
 * Bootstraps the mod when the loader constructs this annotated class. The constructor registers
 * config, networking, advancement criteria and the item, tab, entity, loot-modifier and
 * loot-condition registers on the mod event bus. It also hooks this instance onto the global Forge
 * bus. Client-only setup is dispatched last, so a dedicated server never loads client classes.
 */
package net.mivitec.uniqueaccessories;

import com.mojang.logging.LogUtils;

import net.mivitec.uniqueaccessories.advancement.UACriteria;
import net.mivitec.uniqueaccessories.client.ClientInit;
import net.mivitec.uniqueaccessories.config.UAConfig;
import net.mivitec.uniqueaccessories.loot.ConfigRandomChanceCondition;
import net.mivitec.uniqueaccessories.network.UANetwork;
import net.mivitec.uniqueaccessories.registry.UACreativeTab;
import net.mivitec.uniqueaccessories.registry.UAEntities;
import net.mivitec.uniqueaccessories.registry.UAItems;
import net.mivitec.uniqueaccessories.registry.UALootModifiers;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod("uniqueaccessories")
public class UniqueAccessories {
    public static final String MOD_ID = "uniqueaccessories";
    private static final Logger LOGGER = LogUtils.getLogger();

    public UniqueAccessories() {
        UAConfig.register();
        // Deferred registers must be attached to the mod bus so that their entries are created
        // during the loader's registration phase. Each register below receives this bus for that
        // reason.
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        modEventBus.addListener(this::commonSetup);
        UANetwork.init();
        UACriteria.init();

        UAItems.register(modEventBus);
        UACreativeTab.register(modEventBus);
        UAEntities.register(modEventBus);
        UALootModifiers.GLM.register(modEventBus);

        // Registers this instance so that its non-static @SubscribeEvent methods, such as
        // onServerStarting, receive game events from the global bus rather than the mod bus.
        MinecraftForge.EVENT_BUS.register(this);
        ConfigRandomChanceCondition.CONDITIONS.register(modEventBus);

        // Client-only initialization
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> ClientInit::init);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
    }

    // Client-only events
    @Mod.EventBusSubscriber(modid = MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {
        /**
         * Discovered through the class annotation and attached to the mod bus only on the client,
         * so it needs no manual registration in the constructor.
         */
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
        }
    }
}

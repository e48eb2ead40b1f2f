/*
 * On the client, binds a renderer to the golden egg entity type during renderer registration. The
 * stock thrown-item renderer draws the entity as a flat item sprite.
 */
package net.mivitec.uniqueaccessories.client;

import static net.mivitec.uniqueaccessories.UniqueAccessories.MOD_ID;

import net.mivitec.uniqueaccessories.registry.UAEntities;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD, modid = MOD_ID)
public class UAClient {

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(UAEntities.GOLDEN_EGG.get(), ThrownItemRenderer::new);
    }
}

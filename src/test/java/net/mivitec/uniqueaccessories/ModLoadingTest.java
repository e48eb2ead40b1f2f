/*
 * Loads the mod once through TestHost's LOADER and checks, in a single test, what its startup
 * leaves behind. It covers the mod instance and its config file, the advancement trigger and each
 * registry entry the registry classes declare. It then covers the client wiring, the network
 * messages and the shipped mixin refmap. The first failing step ends the test, so later checks run
 * only once earlier ones hold.
 */
package net.mivitec.uniqueaccessories;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.mivitec.uniqueaccessories.advancement.AccessoryTypesCollectedTrigger;
import net.mivitec.uniqueaccessories.config.UAConfig;
import net.mivitec.uniqueaccessories.loot.ConfigRandomChanceCondition;
import net.mivitec.uniqueaccessories.network.ConfigSyncS2C;
import net.mivitec.uniqueaccessories.network.DashC2S;
import net.mivitec.uniqueaccessories.network.MasterNinjaDashC2S;
import net.mivitec.uniqueaccessories.network.RocketThrustC2S;
import net.mivitec.uniqueaccessories.network.UANetwork;
import net.mivitec.uniqueaccessories.registry.UACreativeTab;
import net.mivitec.uniqueaccessories.registry.UAEntities;
import net.mivitec.uniqueaccessories.registry.UAItems;
import net.mivitec.uniqueaccessories.registry.UALootModifiers;
import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.fml.ModContainer;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

import org.junit.jupiter.api.Test;

/** J01: the mod loads as Forge loads it in the client dist. */
class ModLoadingTest extends TestHost {
    @Test
    void modLoadsWithEveryRegistration() throws IOException {
        ModContainer mod = LOADER.getMod(UniqueAccessories.MOD_ID);
        assertInstanceOf(UniqueAccessories.class, mod.getMod());
        // Only the first config is checked; get(0) throws if the mod registered none.
        assertEquals("uniqueaccessories-common.toml", mod.getConfigs().get(0).getFileName());
        assertInstanceOf(AccessoryTypesCollectedTrigger.class, CriteriaTriggers.m_10597_(AccessoryTypesCollectedTrigger.ID));

        // Every item class registers as the snake_case of its name without "Item".
        for (String name : List.of("tabi", "hero_emblem", "devils_eyeball", "accessory_box", "golden_egg_render")) {
            // A null lookup means that name was never registered; the name is passed as the
            // message so the failure says which one.
            assertNotNull(ForgeRegistries.ITEMS.getValue(new ResourceLocation("uniqueaccessories", name)), name);
        }
        assertEquals(new ResourceLocation("uniqueaccessories", "strong_sticky_slime_ball"),
                ForgeRegistries.ITEMS.getKey(UAItems.STRONG_STICKY_SLIME_BALL.get()));
        // 46 accessory and box entries plus the render item; this number must change with every
        // item added to or removed from UAItems.
        assertEquals(47, UAItems.ITEMS.getEntries().size());
        // assertSame rather than assertEquals: the RegistryObject must resolve to the very object
        // held by the registry, not another instance built under the same name.
        assertSame(UAEntities.GOLDEN_EGG.get(), ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("uniqueaccessories", "golden_egg")));
        assertSame(UACreativeTab.MAIN.get(), ForgeRegistry.of(Registries.f_279569_).getValue(new ResourceLocation("uniqueaccessories", "main")));
        assertSame(ConfigRandomChanceCondition.TYPE.get(),
                ForgeRegistry.of(Registries.f_256976_).getValue(new ResourceLocation("uniqueaccessories", "config_random_chance")));
        assertSame(UALootModifiers.ADD_ITEM.get(), ForgeRegistry.of(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS)
                .getValue(new ResourceLocation("uniqueaccessories", "add_item")));

        // ClientInit ran, and the client-only subscriber registered the golden egg renderer.
        assertTrue(mod.getCustomExtension(ConfigScreenHandler.ConfigScreenFactory.class).isPresent());
        // Keyed by the registered entity type object, so a renderer registered for any other type
        // object fails this.
        assertTrue(LOADER.getRenderers().containsKey(UAEntities.GOLDEN_EGG.get()));

        // The channel knows its four messages.
        UANetwork.sendToAll(ConfigSyncS2C.fromServerSpec(UAConfig.COMMON));
        // These sends assert nothing; only an exception thrown by a send can fail the test here.
        UANetwork.CHANNEL.sendToServer(new DashC2S(DashC2S.Dir.FORWARD));
        UANetwork.CHANNEL.sendToServer(new MasterNinjaDashC2S(MasterNinjaDashC2S.Dir.FORWARD));
        UANetwork.CHANNEL.sendToServer(new RocketThrustC2S(false));

        // The mixin config's refmap ships, mapping the mixins' four targets to their SRG names.
        try (InputStream in = UniqueAccessories.class.getResourceAsStream("/uniqueaccessories.refmap.json")) {
            // getResourceAsStream returns null for a missing resource, so a refmap left out of the
            // build fails here with a NullPointerException instead of an assertion message.
            String refmap = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // contains only checks that each target text appears somewhere in the file, not under
            // which mixin or mapping it sits.
            for (String target : List.of("Boat;m_38396_()V", "Entity;m_6090_()Z", "Boat;f_38275_:Z", "Boat;f_38276_:Z"))
                assertTrue(refmap.contains(target), target);
        }
    }
}

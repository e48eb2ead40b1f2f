/*
 * Checks the common config along its whole path: the toml file on disk, the spec it loads into,
 * the client cache filled by server syncs, the config screen that writes back, and the item
 * tooltips that read the cache. C and the cache are static and seen by every test. Each test that
 * changes them restores them in finally, by rewriting the file and reloading, by setting the old
 * values and reloading the server, or by refilling the cache from the common config.
 */
package net.mivitec.uniqueaccessories.config;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import net.mivitec.uniqueaccessories.TestHost;
import net.mivitec.uniqueaccessories.UniqueAccessories;
import net.mivitec.uniqueaccessories.item.UAUniqueCurioItem;
import net.mivitec.uniqueaccessories.registry.UAItems;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

class ConfigTest extends TestHost {
    /**
     * Path of the common config file inside the test config directory; the tests read and rewrite
     * it directly.
     */
    static final Path FILE = CONFIG_DIR.resolve("uniqueaccessories-common.toml");
    static final UAConfig.Common C = UAConfig.COMMON;

    // J02
    @Test
    void fileEditsReachTheSpecAndBadValuesFallBack() throws Exception {
        String text = Files.readString(FILE);
        // The generated file must hold the loot section with its chances subsection and one
        // section per slot type.
        for (String s : List.of("[loot]", "[loot.chances]", "chests_simple_dungeon = 0.15", "[charm]", "[belt]", "[feet]"))
            assertTrue(text.contains(s), s);
        try {
            // The regex edits replace only the values; 5.0 is out of range for a chance.
            Files.writeString(FILE, text.replaceFirst("tabiWalkSpeed = \\S+", "tabiWalkSpeed = 0.25")
                    .replaceFirst("blackBeltDodgeChance = \\S+", "blackBeltDodgeChance = 5.0"));
            LOADER.reloadConfigs();
            assertEquals(0.25, C.tabiWalkSpeed.get());
            // The out-of-range chance falls back to its default 0.15, while the valid speed is
            // taken as written.
            assertEquals(0.15, C.blackBeltDodgeChance.get());
        } finally {
            // Writes the original text back and reloads, so the edit does not leak into other
            // tests.
            Files.writeString(FILE, text);
            LOADER.reloadConfigs();
        }
    }

    // J03
    @Test
    void loginAndDatapackSyncsFillTheClientCache() throws Exception {
        Map<ForgeConfigSpec.ConfigValue<?>, Object> old = new HashMap<>();
        // Collects every loot chance plus each public field of the common config that holds a
        // config value.
        List<ForgeConfigSpec.ConfigValue<?>> values = new ArrayList<>(C.lootChances.values());
        for (Field f : UAConfig.Common.class.getFields())
            if (f.get(C) instanceof ForgeConfigSpec.ConfigValue<?> v) values.add(v);
        try {
            int i = 0;
            for (ForgeConfigSpec.ConfigValue<?> v : values) { // a distinct value for each
                old.put(v, v.get());
                i++;
                // Int values get 1, 2, 3 and so on; the rest are treated as doubles and get i/128,
                // so no two values match and a wrong field mapping shows up.
                if (v instanceof ForgeConfigSpec.IntValue iv) iv.set(i); else ((ForgeConfigSpec.DoubleValue) v).set(i / 128.0);
            }
            // A new server player is made the client's own player before joining, so the login
            // sync lands in this client's cache.
            ServerPlayer other = new ServerPlayer(level);
            Minecraft.m_91087_().f_91074_ = other;
            server.m_6846_().join(other);
            for (Field f : UAConfig.Common.class.getFields())
                if (f.get(C) instanceof ForgeConfigSpec.ConfigValue<?> v)
                    assertEquals(((Number) v.get()).doubleValue(), ((Number) UAClientConfigCache.class.getField(f.getName()).get(null)).doubleValue(), f.getName());
            C.lootChances.forEach((k, v) -> assertEquals(v.get(), UAClientConfigCache.lootChances.get(k), k));
            // Equal sizes rule out extra keys in the cached loot map.
            assertEquals(C.lootChances.size(), UAClientConfigCache.lootChances.size());

            C.tabiWalkSpeed.set(0.5);
            server.m_6846_().join(new ServerPlayer(level)); // syncs the joining player alone, not this client's
            assertNotEquals(0.5, UAClientConfigCache.tabiWalkSpeed);
            server.reload(); // every player
            // A server reload resends to every player, so this client now sees 0.5.
            assertEquals(0.5, UAClientConfigCache.tabiWalkSpeed);
        } finally {
            // Restores each value with the type it was read as, then reloads so the cache matches
            // again.
            old.forEach((v, o) -> { if (v instanceof ForgeConfigSpec.IntValue iv) iv.set((Integer) o); else ((ForgeConfigSpec.DoubleValue) v).set((Double) o); });
            server.reload();
        }
    }

    // J04
    @Test
    void configScreenSavesAtTitleAndInSinglePlayerOnly() throws Exception {
        Minecraft mc = Minecraft.m_91087_();
        double old = C.tabiWalkSpeed.get();
        try {
            mc.f_91073_ = null; // title screen
            // At the title screen the four categories appear in this order.
            assertEquals(List.of("Loot", "Charms", "Belts", "Feet"), open().getCategories().stream().map(c -> c.getCategoryKey().getString()).toList());
            // Edits are saved at the title screen and in single player; when connected to a server
            // the typed 0.6 is dropped and 0.4 stays.
            editTabi(0.3, 0.3);
            mc.f_91073_ = level; // single player
            mc.f_91007_ = server;
            editTabi(0.4, 0.4);
            mc.f_91007_ = null; // connected to a server
            editTabi(0.6, 0.4);
        } finally {
            mc.f_91007_ = null;
            C.tabiWalkSpeed.set(old);
            // Saves the restored value so the file on disk matches again.
            UAConfig.COMMON_SPEC.save();
        }
    }

    ClothConfigScreen open() {
        // Builds the screen from the factory the mod registers as a custom extension; orElseThrow
        // fails the test if none is registered.
        return (ClothConfigScreen) LOADER.getMod(UniqueAccessories.MOD_ID).getCustomExtension(ConfigScreenHandler.ConfigScreenFactory.class)
                .orElseThrow().screenFunction().apply(Minecraft.m_91087_(), null);
    }

    @SuppressWarnings("unchecked")
    void editTabi(double typed, double expected) throws Exception {
        ClothConfigScreen s = open();
        int n = 0;
        for (ConfigCategory c : s.getCategories())
            for (AbstractConfigListEntry<?> e : c.getEntries()) {
                n++;
                // Each entry label must be resolved text, not a raw key starting with ua.
                assertFalse(e.getFieldName().getString().startsWith("ua."), e.getFieldName().getString());
                // Only entries whose label starts with Tabi: get the typed value.
                if (e.getFieldName().getString().startsWith("Tabi:")) ((AbstractConfigListEntry<Double>) e).setValue(typed);
            }
        assertEquals(C.lootChances.size() + 59, n); // every spec value but witheredHeartMaxHp
        s.saveAll();
        // After saving, both the spec and the file on disk must hold the expected value.
        assertEquals(expected, C.tabiWalkSpeed.get());
        assertTrue(Files.readString(FILE).contains("tabiWalkSpeed = " + expected));
    }

    // J05
    @Test
    void tooltipsShowHoldShiftOrTheCachedValues() {
        try {
            for (RegistryObject<Item> r : UAItems.ITEMS.getEntries()) {
                // Only unique curio items are checked.
                if (!(r.get() instanceof UAUniqueCurioItem)) continue;
                Screen.shiftDown = false;
                // Without shift the tooltip is the single hint line.
                assertEquals(List.of("Hold [Shift] for details"), tooltip(r));
                Screen.shiftDown = true;
                // With shift no line may show an unresolved translation key.
                for (String line : tooltip(r)) assertFalse(line.contains("tooltip.uniqueaccessories"), line);
            }
            UAClientConfigCache.tabiWalkSpeed = 0.1;
            UAClientConfigCache.sunStoneAttackDamage = 3;
            UAClientConfigCache.sunStoneArrowDamage = 0.22;
            UAClientConfigCache.sunStoneAttackSpeed = 2;
            UAClientConfigCache.sunStoneArmor = 7;
            UAClientConfigCache.sunStoneCriticalChance = 0.11;
            // The shown percentage drops the fraction: 0.334 appears as 33 percent, next to 0.22
            // as 22 and 0.11 as 11.
            UAClientConfigCache.sunStoneMiningSpeed = 0.334;
            UAClientConfigCache.sunStoneHealSec = 9;
            assertEquals("Walking speed +10%", tooltip(UAItems.TABI).get(0));
            assertEquals(List.of("During the day:", "Attack damage +3, arrow damage +22%, attack speed +2",
                    "Armor +7, crit chance +11%, mining speed +33%", "Heals 1 HP every 9 s"), tooltip(UAItems.SUN_STONE));
        } finally {
            Screen.shiftDown = false;
            // Refills the cache from the common config so the values set by hand do not leak.
            UAClientConfigCache.loadFromCommon();
        }
    }

    static List<String> tooltip(RegistryObject<Item> r) {
        List<Component> lines = new ArrayList<>();
        // Collects the tooltip with a null level and turns each line into a plain string.
        r.get().m_7373_(new ItemStack(r.get()), null, lines, TooltipFlag.f_256752_);
        return lines.stream().map(Component::getString).toList();
    }
}

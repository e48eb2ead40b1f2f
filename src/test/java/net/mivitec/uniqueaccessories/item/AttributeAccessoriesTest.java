/*
 * Checks that each attribute accessory adds exactly its table values while worn in its own slot,
 * and that every registered attribute is back to its old value once the accessory is removed. It
 * also checks that the tooltip-only accessories change nothing. Values are compared as whole
 * snapshots of all registered attributes, so a stray modifier left behind on any attribute fails
 * the test.
 */
package net.mivitec.uniqueaccessories.item;

import static dev.shadowsoffire.attributeslib.api.ALObjects.Attributes.*;
import static net.mivitec.uniqueaccessories.registry.UAItems.*;
import static net.minecraft.world.entity.ai.attributes.Attributes.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.mivitec.uniqueaccessories.TestHost;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

class AttributeAccessoriesTest extends TestHost {
    /**
     * Snapshot of the player's current value for every registered attribute, so a before-and-after
     * comparison also covers attributes no accessory should touch.
     */
    private Map<Attribute, Double> values() {
        Map<Attribute, Double> m = new HashMap<>();
        for (Attribute a : ForgeRegistries.ATTRIBUTES.getValues()) m.put(a, player.m_21133_(a));
        return m;
    }

    // J08: each accessory's modifiers apply while worn in its slot and go when it is taken off; Curios
    // refuses it in a wrong slot (no slot tag allows any accessory in a second slot type).
    @Test
    void attributesWhileWornInOwnSlot() {
        // Each row holds the item, the slot type it belongs to, and the amount added to each
        // attribute's value while it is worn.
        Object[][] table = {
            {ANCIENT_CHISEL, "charm", Map.of(MINING_SPEED.get(), 0.5)},
            {DEVILS_EYEBALL, "charm", Map.of(CRIT_CHANCE.get(), 0.2, CRIT_DAMAGE.get(), 0.2)},
            {DURABLE_SPRING, "feet", Map.of(f_22279_, 0.005)},
            {FOSSIL_SHARK_TEETH, "charm", Map.of(ARMOR_PIERCE.get(), 5.0)},
            {MAGICK_QUIVER, "charm", Map.of(ARROW_DAMAGE.get(), 0.3, ARROW_VELOCITY.get(), 0.2)},
            {POWER_CRYSTAL, "charm", Map.of(DRAW_SPEED.get(), 0.3)},
            {STILL_BEATING_HEART, "charm", Map.of(f_22281_, 2.0)},
            {STRONG_STICKY_SLIME_BALL, "charm", Map.of(f_22279_, -0.01, f_22278_, 0.1)},
            {TOOL_BELT, "belt", Map.of(ForgeMod.BLOCK_REACH.get(), 2.0)},
            {SURVIVAL_BELT, "belt", Map.of(ForgeMod.STEP_HEIGHT_ADDITION.get(), 0.5)},
            {BLACK_BELT, "belt", Map.of(DODGE_CHANCE.get(), 0.15)},
        };
        Map<Attribute, Double> base = values();
        for (Object[] row : table) {
            @SuppressWarnings("unchecked") RegistryObject<Item> item = (RegistryObject<Item>) row[0];
            // Charms are tried in the belt slot as the wrong slot; every other item is tried in
            // the charm slot.
            String own = (String) row[1], wrong = own.equals("charm") ? "belt" : "charm";
            @SuppressWarnings("unchecked") Map<Attribute, Double> add = (Map<Attribute, Double>) row[2];
            String at = item.getId() + " ";
            // The equip result must fail the m_41619_ check in the wrong slot and pass it in its
            // own slot; the item id prefixes each message.
            assertFalse(equip(player, wrong, item).m_41619_(), at + wrong);
            assertTrue(equip(player, own, item).m_41619_(), at + own);
            // One tick lets the worn modifiers show in the attribute values.
            tick(1);
            // Expected value is the base snapshot plus the row's amount; for example, TOOL_BELT
            // gives base block reach + 2.0.
            add.forEach((a, d) -> assertEquals(base.get(a) + d, player.m_21133_(a), 1e-9, at + a));
            unequip(player, own);
            // After removal and another tick the whole snapshot must match the base again, so no
            // modifier lingers into the next row.
            tick(1);
            assertEquals(base, values(), at + "taken off");
        }
    }

    // J09: Explosive Shoes and Waist Warmer equip, change nothing, and show their tooltips.
    @Test
    void tooltipOnlyAccessories() {
        Map<Attribute, Double> base = values();
        assertTrue(equip(player, "charm", EXPLOSIVE_SHOES).m_41619_());
        assertTrue(equip(player, "belt", WAIST_WARMER).m_41619_());
        tick(20);
        assertEquals(base, values());
        // After 20 ticks the m_21220_ collection is still empty.
        assertTrue(player.m_21220_().isEmpty());
        // Shift is forced on so the detail lines show, and it is turned off again in finally.
        Screen.shiftDown = true;
        try {
            assertEquals(List.of("Handle with care."), tooltip(EXPLOSIVE_SHOES));
            assertEquals(List.of("Keeps your waist nice and warm.", "Just for comfort: no special effect."),
                    tooltip(WAIST_WARMER));
        } finally {
            Screen.shiftDown = false;
        }
    }

    private List<String> tooltip(RegistryObject<Item> item) {
        List<Component> lines = new ArrayList<>();
        // Unlike the ConfigTest helper, this one passes the level.
        item.get().m_7373_(new ItemStack(item.get()), level, lines, TooltipFlag.f_256752_);
        return lines.stream().map(Component::getString).toList();
    }
}

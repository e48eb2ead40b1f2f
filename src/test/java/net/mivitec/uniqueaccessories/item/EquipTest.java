package net.mivitec.uniqueaccessories.item;

import static net.mivitec.uniqueaccessories.registry.UAItems.*;
import static org.junit.jupiter.api.Assertions.*;

import net.mivitec.uniqueaccessories.TestHost;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

import top.theillusivec4.curios.api.CuriosApi;

class EquipTest extends TestHost {
    private InteractionResult use(RegistryObject<Item> item) {
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item.get()));
        return player.f_8941_.m_6261_(player, level, player.m_21205_(), InteractionHand.MAIN_HAND);
    }

    private Item worn(String slotId) {
        return slot(player, slotId).getStackInSlot(0).m_41720_();
    }

    // Issue 4: the mod's curios data gives a player charm, belt and feet, one slot each; a wolf gets none.
    @Test
    void slotDataGivesPlayerThreeSlots() {
        for (String id : new String[] {"charm", "belt", "feet"}) assertEquals(1, slot(player, id).getSlots());
        assertFalse(CuriosApi.getCuriosInventory(EntityType.f_20499_.m_20615_(level)).isPresent());
    }

    // J06. A player always has all three slot types (the only slot data names players, and every
    // accessory targets charm, belt or feet), so the "no slot of that type" branch is unreachable.
    @Test
    void rightClickEquips() {
        // Empty slot: one copy goes in, the held stack shrinks.
        assertEquals(InteractionResult.CONSUME, use(ANCIENT_CHISEL));
        assertSame(ANCIENT_CHISEL.get(), worn("charm"));
        assertTrue(player.m_21205_().m_41619_());
        // Already wearing a copy: refused, it stays in the hand.
        assertEquals(InteractionResult.PASS, use(ANCIENT_CHISEL));
        assertSame(ANCIENT_CHISEL.get(), player.m_21205_().m_41720_());
        // Slot full: swap, the old accessory goes to the hand.
        assertEquals(InteractionResult.CONSUME, use(DEVILS_EYEBALL));
        assertSame(DEVILS_EYEBALL.get(), worn("charm"));
        assertSame(ANCIENT_CHISEL.get(), player.m_21205_().m_41720_());
        // Creative: the held stack stays.
        player.m_150110_().f_35937_ = true;
        use(TOOL_BELT);
        assertSame(TOOL_BELT.get(), worn("belt"));
        assertEquals(1, player.m_21205_().m_41613_());
    }

    // J07. Each accessory fits one slot type of one slot, so Curios refuses a second copy
    // everywhere; the copy taken off goes back into its own slot.
    @Test
    void oneCopy() {
        assertTrue(equip(player, "feet", TABI).m_41619_());
        for (String id : new String[] {"charm", "belt", "feet"}) assertFalse(equip(player, id, TABI).m_41619_());
        assertSame(TABI.get(), unequip(player, "feet").m_41720_());
        assertTrue(equip(player, "feet", TABI).m_41619_());
        assertSame(TABI.get(), worn("feet"));
    }
}

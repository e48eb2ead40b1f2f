/*
 * Keeps a persistent per-player record of every accessory item type the player has held, and
 * reports its size to the collection advancement trigger. About once a second per server player,
 * and on each item pickup, the inventory is scanned for stacks in the mod's accessories item tag.
 * New item ids are merged into a set stored in the player's persistent data, so a type stays
 * counted after it leaves the inventory.
 */
package net.mivitec.uniqueaccessories.advancement;

import static net.mivitec.uniqueaccessories.UniqueAccessories.MOD_ID;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class AccessoryCollectTracker {
    /**
     * Key of the compound in the player's persistent data whose keys are the seen item ids.
     */
    private static final String TAG_SET = "ua_accessory_types_seen";
    private static final ResourceLocation ACCESSORY_TAG = new ResourceLocation(MOD_ID, "accessories");

    /**
     * Builds a fresh set from the stored compound on every call. With no stored compound the set
     * is empty, so a new player starts at zero.
     */
    private static Set<String> load(Player player) {
        CompoundTag p = player.getPersistentData();
        Set<String> set = new HashSet<>();
        if (p.m_128441_(TAG_SET)) {
            CompoundTag tag = p.m_128469_(TAG_SET);
            for (String key : tag.m_128431_()) if (tag.m_128471_(key)) set.add(key);
        }
        return set;
    }

    /**
     * Replaces the stored compound wholesale with one entry per id. The set passed in must
     * therefore hold every id to keep, not only the new ones.
     */
    private static void save(Player player, Set<String> set) {
        CompoundTag tag = new CompoundTag();
        for (String id : set) tag.m_128379_(id, true);
        player.getPersistentData().m_128365_(TAG_SET, tag);
    }

    private static boolean isAccessory(ItemStack stack) {
        return stack.m_204117_(ItemTags.create(ACCESSORY_TAG));
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        // Client-side player entities are skipped, so the record is only ever written and reported
        // on the server.
        if (!(event.player instanceof ServerPlayer sp)) return;
        // Run every 20 ticks (~1 second) on the server
        if ((sp.f_19797_ % 20) != 0) return;
        int count = scanAndUpdate(sp);
        UACriteria.ACCESSORY_TYPES_COLLECTED.trigger(sp, count);
    }

    @SubscribeEvent
    public static void onItemPickup(PlayerEvent.ItemPickupEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer sp)) return;
        // A pickup triggers an immediate scan and report instead of waiting for the next
        // one-second scan.
        int count = scanAndUpdate(sp);
        UACriteria.ACCESSORY_TYPES_COLLECTED.trigger(sp, count);
    }

    // Adds all unique accessory item types currently in inventory (main + offhand + armor) to the seen set
    private static int scanAndUpdate(ServerPlayer sp) {
        Set<String> seen = load(sp);
        for (ItemStack stack : sp.m_150109_().f_35974_) addIfAccessory(seen, stack);
        for (ItemStack stack : sp.m_150109_().f_35976_) addIfAccessory(seen, stack);
        for (ItemStack stack : sp.m_150109_().f_35975_) addIfAccessory(seen, stack);
        // Persist
        int before = load(sp).size();
        if (seen.size() != before) {
            save(sp, seen);
        }
        return seen.size();
    }

    private static void addIfAccessory(Set<String> set, ItemStack stack) {
        if (stack.m_41619_()) return;
        if (!isAccessory(stack)) return;
        // The item's namespaced registry id string is the set key, so several stacks or slots of
        // one item count once.
        ResourceLocation id = stack.m_41720_().m_204114_().m_205785_().m_135782_();
        set.add(id.toString());
    }
}

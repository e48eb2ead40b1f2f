/*
 * Base for the mod's accessories: it allows one copy of a given item across all of an entity's
 * curio slots and equips it on right-click. canEquip rejects a second copy. The use handler places
 * the held item into the slot type from targetSlotId, preferring an empty slot. If none is free,
 * it swaps with an occupied slot and puts the old item into the same hand. Subclasses override
 * targetSlotId to pick belt, feet or charm.
 */
package net.mivitec.uniqueaccessories.item;

import java.util.List;
import java.util.Optional;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.util.LazyOptional;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.SlotResult;
import top.theillusivec4.curios.api.type.capability.ICurioItem;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

public class UAUniqueCurioItem extends Item implements ICurioItem {

    public UAUniqueCurioItem(Item.Properties props) {
        super(props.m_41487_(1).m_41486_());
    }

    /**
     * Default slot type read by the use handler; subclasses return their own id.
     */
    protected String targetSlotId(ItemStack stack) {
        return "charm";
    }

    @Override
    public boolean canEquip(SlotContext slotContext, ItemStack stack) {
        LivingEntity e = slotContext.entity();
        // Looks for stacks anywhere in the curios inventory whose m_41720_() is this very
        // instance. No match allows equipping. Exactly one match allows only its own slot, with
        // the same identifier and index, so the worn copy stays valid. Every other case is
        // refused. An entity without a curios inventory is not restricted.
        return CuriosApi.getCuriosInventory(e).map(handler -> {
            List<SlotResult> matches = handler.findCurios(st -> st.m_41720_() == this);

            if (matches.isEmpty())
                return true;

            if (matches.size() == 1) {
                SlotContext sc = matches.get(0).slotContext();
                if (sc != null && sc.index() == slotContext.index() && sc.identifier().equals(slotContext.identifier())) {
                    return true;
                }
            }

            return false;
        }).orElse(true);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack held = player.m_21120_(hand);

        // When level.f_46443_ is set, the holder from m_19090_ is returned and no slot is touched.
        if (level.f_46443_) {
            return InteractionResultHolder.m_19090_(held);
        }

        // deny if already equipped
        boolean already = CuriosApi.getCuriosInventory(player)
                .map(handler -> !handler.findCurios(st -> st.m_41720_() == this).isEmpty())
                .orElse(false);
        // Because of this check, the swap below can only replace a different item, never another
        // copy of this one.
        if (already) {
            return InteractionResultHolder.m_19098_(held);
        }

        LazyOptional<ICuriosItemHandler> optInv = CuriosApi.getCuriosInventory(player);
        if (!optInv.isPresent())
            return InteractionResultHolder.m_19098_(held);

        ICuriosItemHandler inv = optInv.orElse(null);
        if (inv == null)
            return InteractionResultHolder.m_19098_(held);

        String slotId = targetSlotId(held);
        Optional<ICurioStacksHandler> optHandler = inv.getStacksHandler(slotId);
        if (!optHandler.isPresent())
            return InteractionResultHolder.m_19098_(held);

        ICurioStacksHandler handler = optHandler.orElse(null);
        if (handler == null)
            return InteractionResultHolder.m_19098_(held);

        IDynamicStackHandler stacks = handler.getStacks();
        int slots = stacks.getSlots();

        // Insertions use toEquip, never held itself; held changes only through m_41774_ below or
        // by being replaced in the hand.
        ItemStack toEquip = held.m_41777_();
        toEquip.m_41764_(1);

        // Prefer empty slot (simulate -> execute)
        for (int i = 0; i < slots; i++) {
            if (stacks.getStackInSlot(i).m_41619_()) {
                // The simulated insert (true) runs first, so a slot that would refuse the item is
                // skipped unchanged; the real insert follows only when the simulation leaves
                // nothing over.
                ItemStack sim = stacks.insertItem(i, toEquip, true);

                if (sim.m_41619_()) {
                    ItemStack rem = stacks.insertItem(i, toEquip, false);

                    if (rem.m_41619_()) {
                        if (!player.m_150110_().f_35937_) {
                            held.m_41774_(1);
                        }
                        level.m_6263_(
                                null,
                                player.m_20185_(), player.m_20186_(), player.m_20189_(),
                                SoundEvents.f_11678_,
                                SoundSource.PLAYERS,
                                1.0f, 1.1f
                        );
                        return InteractionResultHolder.m_19092_(held, level.f_46443_);
                    }
                }
            }
        }

        // Reached only when no empty slot took the item. Slot 0 is chosen if occupied, else the
        // first occupied slot; if every slot is empty but refused the item, idx stays -1 and the
        // use fails.
        int idx = -1;
        if (slots > 0 && !stacks.getStackInSlot(0).m_41619_()) {
            idx = 0;
        }

        if (idx < 0) {
            for (int i = 0; i < slots; i++) {
                if (!stacks.getStackInSlot(i).m_41619_()) {
                    idx = i;
                    break;
                }
            }
        }

        if (idx < 0)
            return InteractionResultHolder.m_19098_(held);

        ItemStack oldStack = stacks.getStackInSlot(idx);
        if (oldStack.m_41619_())
            return InteractionResultHolder.m_19098_(held);

        // The whole old stack is extracted before inserting; if the insert leaves anything over,
        // the old stack goes back into the same slot.
        ItemStack removed = stacks.extractItem(idx, oldStack.m_41613_(), false);
        ItemStack rem2 = stacks.insertItem(idx, toEquip, false);

        if (!rem2.m_41619_()) {
            // rollback
            stacks.insertItem(idx, removed, false);
            return InteractionResultHolder.m_19098_(held);
        }

        // Put old item in hand (no drop)
        player.m_21008_(hand, removed);
        player.m_150109_().m_6596_();

        level.m_6263_(
                null,
                player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_11678_,
                SoundSource.PLAYERS,
                0.7f, 1.1f
        );
        return InteractionResultHolder.m_19092_(held, level.f_46443_);
    }
}

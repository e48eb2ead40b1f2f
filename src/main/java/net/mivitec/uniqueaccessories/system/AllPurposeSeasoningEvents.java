/*
 * Raises the player's food values with m_38707_(2, 0.0F) on m_36324_() and heals 1.0 through
 * m_5634_ whenever a player wearing the All Purpose Seasoning curio finishes using an item whose
 * stack passes m_41614_(). The checks run in order: player, level flag, curio, then item.
 */
package net.mivitec.uniqueaccessories.system;

import net.mivitec.uniqueaccessories.registry.UAItems;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import top.theillusivec4.curios.api.CuriosApi;

@Mod.EventBusSubscriber(modid = "uniqueaccessories", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class AllPurposeSeasoningEvents {

    /**
     * True only when the player has a Curios inventory holding at least one matching stack; having
     * no inventory counts as not wearing it.
     */
    private static boolean hasSeasoning(Player p) {
        return CuriosApi.getCuriosInventory(p)
                .map(inv -> !inv.findCurios(st -> st.m_150930_(UAItems.ALL_PURPOSE_SEASONING.get())).isEmpty())
                .orElse(false);
    }

    @SubscribeEvent
    public static void onUseFinish(LivingEntityUseItemEvent.Finish e) {
        if (!(e.getEntity() instanceof Player p)) return;
        if (p.m_9236_().f_46443_) return;
        if (!hasSeasoning(p)) return;

        if (!e.getItem().m_41614_()) return;

        p.m_36324_().m_38707_(2, 0.0F);

        p.m_5634_(1.0F);
    }
}

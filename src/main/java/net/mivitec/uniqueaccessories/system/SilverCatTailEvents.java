/*
 * Zeroes damage from sources in DamageTypeTags.f_268549_ for players wearing the
 * UAItems.SILVER_CAT_TAIL curio, but only when the amount is below m_21223_ plus m_6103_. It also
 * resets f_19789_; larger hits pass through unchanged.
 */
package net.mivitec.uniqueaccessories.system;

import net.mivitec.uniqueaccessories.registry.UAItems;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import top.theillusivec4.curios.api.CuriosApi;

@Mod.EventBusSubscriber(modid = "uniqueaccessories", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SilverCatTailEvents {

    @SubscribeEvent
    public static void onFallDamage(LivingDamageEvent e) {
        if (e.getEntity().m_9236_().f_46443_) return;
        // The tag check comes before the Player and curio checks because it is the cheapest
        // filter.
        if (!e.getSource().m_269533_(DamageTypeTags.f_268549_)) return;

        if (!(e.getEntity() instanceof Player p)) return;

        boolean equipped = CuriosApi.getCuriosInventory(p)
                .map(handler -> !handler.findCurios(st -> st.m_150930_(UAItems.SILVER_CAT_TAIL.get())).isEmpty())
                .orElse(false);
        if (!equipped) return;

        float dmg = e.getAmount();
        // Example: with m_21223_ at 6 and m_6103_ at 4, a hit of 9.5 is zeroed, while a hit of 10
        // or more is left unchanged.
        float effectiveHp = p.m_21223_() + p.m_6103_();

        // Cancel fall damage only when it would not be lethal
        if (dmg < effectiveHp) {
            e.setAmount(0.0F);
            p.f_19789_ = 0.0F;
        }
    }
}

/*
 * Lets players wearing the Anklet of Fortune curio resist harmful mob effects by chance. Before an
 * effect is applied, a harmful effect is refused with the configured probability by setting the
 * event result to DENY. Non-harmful effects, wearers on levels where f_46443_ is set, and
 * non-players are left as they are.
 */
package net.mivitec.uniqueaccessories.system;

import net.mivitec.uniqueaccessories.config.UAConfig;
import net.mivitec.uniqueaccessories.registry.UAItems;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import top.theillusivec4.curios.api.CuriosApi;

@Mod.EventBusSubscriber(modid = "uniqueaccessories", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class AnkletOfFortuneEvents {

    private static boolean hasAnkletOfFortune(Player p) {
        return CuriosApi.getCuriosInventory(p)
                .map(inv -> !inv.findCurios(st -> st.m_150930_(UAItems.ANKLET_OF_FORTUNE.get())).isEmpty())
                .orElse(false);
    }

    // Randomly block harmful effects before they are applied
    @SubscribeEvent
    public static void onEffectApplicable(MobEffectEvent.Applicable e) {
        if (!(e.getEntity() instanceof Player p)) return;
        if (p.m_9236_().f_46443_) return;

        if (!hasAnkletOfFortune(p)) return;

        // A null effect instance leaves the event untouched.
        if (e.getEffectInstance() == null) return;
        if (e.getEffectInstance().m_19544_().m_19483_() == MobEffectCategory.HARMFUL) {
            double chance = UAConfig.COMMON.ankletOfFortuneDebuffNegateChance.get();
            // One random draw per harmful effect: with a chance of 0.25, a draw of 0.1 denies the
            // effect and a draw of 0.4 lets it through. Nothing else about the result is changed.
            if (p.m_217043_().m_188500_() < chance) {
                e.setResult(Event.Result.DENY);
            }
        }
    }

}

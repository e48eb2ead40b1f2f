package net.mivitec.uniqueaccessories.system;

import net.mivitec.uniqueaccessories.config.UAConfig;
import net.mivitec.uniqueaccessories.registry.UAItems;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import top.theillusivec4.curios.api.CuriosApi;

/**
 * When a non-player entity dies on the server and the entity credited in the damage source is a
 * player wearing the Soul Gem in Curios, that player receives the configured heal amount through
 * m_5634_.
 */
@Mod.EventBusSubscriber(modid = "uniqueaccessories", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SoulGemEvents {
    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent e) {
        LivingEntity victim = e.getEntity();
        if (victim.m_9236_().f_46443_) return;
        if (victim instanceof Player) return; // ignore player deaths
        Entity src = e.getSource().m_7639_();
        if (!(src instanceof Player p)) return;
        boolean equipped = CuriosApi.getCuriosInventory(p).map(handler -> !handler.findCurios(st -> st.m_150930_(UAItems.SOUL_GEM.get())).isEmpty()).orElse(false);
        if (!equipped) return;

        double soulGemHeal = UAConfig.COMMON.soulGemHeal.get();
        // The config double is cast to float, and zero or negative values skip the call, so the
        // gem can be disabled from config.
        if (soulGemHeal > 0) p.m_5634_((float) soulGemHeal);
    }
}

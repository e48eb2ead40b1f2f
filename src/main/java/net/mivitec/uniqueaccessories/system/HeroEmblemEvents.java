package net.mivitec.uniqueaccessories.system;

import net.mivitec.uniqueaccessories.registry.UAItems;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import top.theillusivec4.curios.api.CuriosApi;

@Mod.EventBusSubscriber(modid = "uniqueaccessories", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class HeroEmblemEvents {

    private static boolean hasHeroEmblem(Player p) {
        return CuriosApi.getCuriosInventory(p)
                .map(inv -> !inv.findCurios(s -> s.m_150930_(UAItems.HERO_EMBLEM.get())).isEmpty())
                .orElse(false);
    }

    @SubscribeEvent
    public static void onEffectApplicable(MobEffectEvent.Applicable e) {
        if (!(e.getEntity() instanceof Player p)) return;
        if (p.m_9236_().f_46443_) return;

        // Только для игрока с надетой эмблемой
        if (!hasHeroEmblem(p)) return;

        // Срабатывает, только когда у игрока не больше 1 очка здоровья
        if (p.m_21223_() > 1.0001F) return;

        MobEffectInstance inst = e.getEffectInstance();
        // A null instance is skipped rather than dereferenced.
        if (inst == null) return;

        // Не допускаем только вредные (HARMFUL) эффекты.
        if (inst.m_19544_().m_19483_() == MobEffectCategory.HARMFUL) {
            // Refused before it is stored, so the effect never applies.
            e.setResult(Event.Result.DENY);
        }
    }
}

package net.mivitec.uniqueaccessories.system;

import net.mivitec.uniqueaccessories.config.UAConfig;
import net.mivitec.uniqueaccessories.registry.UAItems;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import top.theillusivec4.curios.api.CuriosApi;

@Mod.EventBusSubscriber(modid = "uniqueaccessories", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class BurningSoulEvents {

    private static boolean hasBurningSoul(Player p) {
        return CuriosApi.getCuriosInventory(p)
                .map(inv -> !inv.findCurios(s -> s.m_150930_(UAItems.BURNING_SOUL.get())).isEmpty())
                .orElse(false);
    }

    @SubscribeEvent
    public static void onLivingDamage(LivingDamageEvent e) {
        // Runs only for players whose level has f_46443_ false and who wear BURNING_SOUL; any
        // other entity takes the damage unchanged.
        if (!(e.getEntity() instanceof Player p)) return;
        if (p.m_9236_().f_46443_) return;
        if (!hasBurningSoul(p)) return;

        // Не срабатывает в креативе, в режиме наблюдателя и при неуязвимости к этому источнику урона.
        if (p.m_7500_() || p.m_5833_() || p.m_6673_(e.getSource())) return;

        int hp = Mth.m_14167_(p.m_21223_());
        int dmg = Mth.m_14167_(e.getAmount());
        // A zero or negative amount can never drop hp below 1, so there is nothing to absorb.
        if (dmg <= 0) return;

        // Сколько здоровья останется, без округления
        float after = p.m_21223_() - e.getAmount();

        // Если после урона здоровья останется больше нуля, ничего не делаем — тратить не надо.
        if (after > 0.0F) return;

        // Избыточный урон, который нужно погасить, чтобы осталось 1 очко здоровья
        int excessDamage = dmg - (hp - 1);
        if (excessDamage <= 0) return;

        // Цена в уровнях опыта за одно погашенное очко урона берётся из конфига
        double costPerPoint = UAConfig.COMMON.burningSoulLevelCost.get();
        // Example: hp 5, dmg 8 gives excessDamage 8 - 4 = 4; at costPerPoint 1.5 the product
        // 6.0 is passed to Mth.m_14165_.
        int levelsToConsume = Mth.m_14165_(excessDamage * costPerPoint);
        // A cost of zero or less from the config means the rescue is free, with no level check at
        // all.
        if (levelsToConsume <= 0) {
            e.setAmount(hp - 1);
            return;
        }

        // Too few levels means no partial rescue: no levels are taken and the full damage applies.
        if (p.f_36078_ < levelsToConsume) {
            // Не хватило уровней — не спасаем.
            return;
        }

        // Списываем опыт
        p.m_6749_(-levelsToConsume);

        // Урезаем урон так, чтобы у игрока осталось 1 очко здоровья
        e.setAmount(hp - 1);
    }
}

/*
 * Cancels three damage types for a living entity that passes hasManualAndSneak. The check runs at
 * both the attack and the hurt stage, so the damage is stopped at either point. Each handler
 * returns where f_46443_ is set, reads the key of the source's damage type and compares its
 * m_135782_ value with those of DamageTypes.f_268434_, f_268585_ and f_268469_.
 */
package net.mivitec.uniqueaccessories.system;

import net.mivitec.uniqueaccessories.registry.UAItems;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import top.theillusivec4.curios.api.CuriosApi;

@Mod.EventBusSubscriber(modid = "uniqueaccessories", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class NinjutsuManualBlockDamageEvents {

    /**
     * m_6047_ is tested before the Curios lookup, so entities that fail it skip the inventory
     * search.
     */
    private static boolean hasManualAndSneak(LivingEntity e) {
        if (!e.m_6047_()) return false;
        return CuriosApi.getCuriosInventory(e)
                .map(inv -> !inv.findCurios(s -> s.m_150930_(UAItems.NINJUTSU_MANUAL.get())).isEmpty())
                .orElse(false);
    }

    @SubscribeEvent
    public static void onAttack(LivingAttackEvent e) {
        LivingEntity le = e.getEntity();
        if (le.m_9236_().f_46443_) return;
        if (!hasManualAndSneak(le)) return;

        // A source whose type holder has no key gives null, and the event is left to go ahead
        // unchanged.
        ResourceKey<DamageType> key = e.getSource().m_269150_().m_203543_().orElse(null);
        if (key == null) return;
        // Comparing m_135782_ values rather than the key objects matches a key by its id alone.
        if (key.m_135782_().equals(DamageTypes.f_268434_.m_135782_()) || key.m_135782_().equals(DamageTypes.f_268585_.m_135782_()) || key.m_135782_().equals(DamageTypes.f_268469_.m_135782_())) {
            e.setCanceled(true);
        }
    }

    // Та же проверка ещё раз на этапе Hurt
    @SubscribeEvent
    public static void onHurt(LivingHurtEvent e) {
        LivingEntity le = e.getEntity();
        if (le.m_9236_().f_46443_) return;
        if (!hasManualAndSneak(le)) return;

        ResourceKey<DamageType> key = e.getSource().m_269150_().m_203543_().orElse(null);
        if (key == null) return;
        // The same three types are cancelled here as in onAttack, so the two stages stay in step
        // only if both lists are edited together.
        if (key.m_135782_().equals(DamageTypes.f_268434_.m_135782_()) || key.m_135782_().equals(DamageTypes.f_268585_.m_135782_()) || key.m_135782_().equals(DamageTypes.f_268469_.m_135782_())) {
            e.setCanceled(true);
        }
    }
}

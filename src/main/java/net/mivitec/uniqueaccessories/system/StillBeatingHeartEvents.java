package net.mivitec.uniqueaccessories.system;

import net.mivitec.uniqueaccessories.registry.UAItems;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import top.theillusivec4.curios.api.CuriosApi;

/**
 * Multiplies hurt damage by 1.20 when the attacker, resolved from the damage source, wears the
 * Still Beating Heart and is at full health. It runs at HIGHEST priority with receiveCanceled set,
 * so it acts before lower-priority listeners and still scales events another listener cancelled.
 */
@Mod.EventBusSubscriber(modid = "uniqueaccessories", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class StillBeatingHeartEvents {

    private static boolean hasHeart(LivingEntity e) {
        return CuriosApi.getCuriosInventory(e)
                .map(handler -> !handler.findCurios(st -> st.m_150930_(UAItems.STILL_BEATING_HEART.get())).isEmpty())
                .orElse(false);
    }

    /**
     * Prefers the credited source and falls back to the direct entity. A projectile's living owner
     * overrides both, so a shot counts for its shooter.
     */
    private static LivingEntity resolveAttacker(DamageSource src) {
        Entity trueSrc = src.m_7639_();
        Entity direct = src.m_7640_();
        LivingEntity atk = null;
        if (trueSrc instanceof LivingEntity le) atk = le;
        if (atk == null && direct instanceof LivingEntity le2) atk = le2;
        if (direct instanceof Projectile proj && proj.m_19749_() instanceof LivingEntity le3) atk = le3;
        return atk;
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST, receiveCanceled = true)
    public static void onLivingHurt(LivingHurtEvent e) {
        if (e.getEntity().m_9236_().f_46443_) return;
        LivingEntity attacker = resolveAttacker(e.getSource());
        if (attacker == null || !attacker.m_6084_() || attacker.m_5833_()) return;
        if (!hasHeart(attacker)) return;
        // Require full HP
        float hp = attacker.m_21223_();
        float max = attacker.m_21233_();
        // The 1e-4 tolerance absorbs float rounding: hp 19.99995 with max 20 passes, hp 19.5 does
        // not.
        if (hp + 1.0E-4F < max) return;
        float base = e.getAmount();
        // For example, a 10-damage hit becomes 12.
        e.setAmount(base * 1.20F);
    }
}

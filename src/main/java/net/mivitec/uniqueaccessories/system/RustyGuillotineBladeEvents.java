/*
 * Raises a hit's damage by BONUS when the attacker wears the UAItems.RUSTY_GUILLOTINE_BLADE curio
 * and the victim's m_21223_ over m_21233_ is at or below THRESHOLD. onLivingHurt checks the ratio,
 * identifies the attacker through resolveAttacker, which credits a projectile to its owner, and
 * scales the event amount in place.
 */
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

@Mod.EventBusSubscriber(modid = "uniqueaccessories", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class RustyGuillotineBladeEvents {

    private static final double THRESHOLD = 0.40;
    private static final double BONUS = 0.80;

    /**
     * HIGHEST priority with receiveCanceled means the handler also sees cancelled events and
     * scales the amount before lower-priority listeners read it.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST, receiveCanceled = true)
    public static void onLivingHurt(LivingHurtEvent e) {
        if (e.getEntity().m_9236_().f_46443_) return;

        LivingEntity victim = e.getEntity();
        if (victim == null || !victim.m_6084_()) return;

        // Only applies to victims at or below the health threshold
        double max = victim.m_21233_();
        // Guards the division below; a non-positive maximum skips the bonus.
        if (max <= 0.0) return;
        double ratio = victim.m_21223_() / max;
        // Example: 8 of 20 gives 0.40 and still qualifies; 9 of 20 gives 0.45 and does not.
        if (ratio > THRESHOLD) return;

        LivingEntity attacker = resolveAttacker(e.getSource());
        if (attacker == null || !attacker.m_6084_() || attacker.m_5833_()) return;

        boolean equipped = CuriosApi.getCuriosInventory(attacker)
                .map(handler -> !handler.findCurios(st -> st.m_150930_(UAItems.RUSTY_GUILLOTINE_BLADE.get())).isEmpty())
                .orElse(false);
        if (!equipped) return;

        float base = e.getAmount();
        if (base <= 0.0f) return;
        // A base of 5.0 becomes 5.0 * 1.8 = 9.0.
        e.setAmount((float) (base * (1.0 + BONUS)));
    }

    private static LivingEntity resolveAttacker(DamageSource src) {
        Entity direct = src.m_7640_();
        Entity cause = src.m_7639_();

        LivingEntity attacker = null;
        // Cause takes precedence over direct when both are living; a projectile's living owner
        // then replaces either.
        if (cause instanceof LivingEntity livingCause) {
            attacker = livingCause;
        } else if (direct instanceof LivingEntity livingDirect) {
            attacker = livingDirect;
        }

        if (direct instanceof Projectile proj) {
            if (proj.m_19749_() instanceof LivingEntity livingOwner) {
                attacker = livingOwner;
            }
        }
        return attacker;
    }
}

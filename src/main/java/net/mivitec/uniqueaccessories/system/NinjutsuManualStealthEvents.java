/*
 * Shortens the range at which a mob may choose a player as its target while NinjutsuHelper.active
 * holds for that player. On the side where f_46443_ is false, a new player target farther away
 * than SNEAK_DETECT_FACTOR times the mob's f_22277_ value is replaced with null. Targets that are
 * not players, and targeting by entities that are not Mobs, pass unchanged.
 */
package net.mivitec.uniqueaccessories.system;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "uniqueaccessories", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class NinjutsuManualStealthEvents {

    // какая доля от обычной follow_range должна быть использована
    private static final double SNEAK_DETECT_FACTOR = 0.4; // -60%

    @SubscribeEvent
    public static void onChangeTarget(LivingChangeTargetEvent e) {
        // Мы следим только за нацеливанием на игрока
        LivingEntity newTgt = e.getNewTarget();
        if (!(newTgt instanceof Player player)) return;

        if (!NinjutsuHelper.active(player)) return;

        if (!(e.getEntity() instanceof Mob mob)) return;
        if (mob.m_9236_().f_46443_) return;

        double baseRange = mob.m_21133_(Attributes.f_22277_);
        // A value of zero or less falls back to 16, so the check never gives a zero range.
        if (baseRange <= 0) baseRange = 16.0;

        double allowed = baseRange * SNEAK_DETECT_FACTOR; // -60%
        double distSqr = mob.m_20280_(player);
        // Squared distances avoid a square root. With a base of 16 the allowed range is 6.4, so a
        // player 7 blocks away (49 > 40.96) is dropped, while one 6 blocks away (36) stays a
        // target.
        if (distSqr > allowed * allowed) {
            // В слишком далеком радиусе — цель не назначается
            e.setNewTarget(null);
        }
    }
}

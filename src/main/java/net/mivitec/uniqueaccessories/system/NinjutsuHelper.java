/*
 * Reports whether an entity is a LivingEntity that passes m_6047_ and whose Curios inventory holds
 * the ninjutsu manual. Non-living entities and a missing inventory give false.
 * NinjutsuManualStealthEvents uses it for targeted players.
 */
package net.mivitec.uniqueaccessories.system;

import net.mivitec.uniqueaccessories.registry.UAItems;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import top.theillusivec4.curios.api.CuriosApi;

public class NinjutsuHelper {
    public static boolean active(Entity e) {
        if (e instanceof LivingEntity le) {
            if (!le.m_6047_()) return false;
            return CuriosApi.getCuriosInventory(le)
                    .map(inv -> !inv.findCurios(s -> s.m_150930_(UAItems.NINJUTSU_MANUAL.get())).isEmpty())
                    .orElse(false);
        }
        return false;
    }
}

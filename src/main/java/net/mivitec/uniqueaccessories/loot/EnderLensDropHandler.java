/*
 * Adds a rare extra drop when an Enderman dies on the server, but only if a Player was the killer
 * and the Enderman was hostile to a player.
 */
package net.mivitec.uniqueaccessories.loot;

import net.mivitec.uniqueaccessories.registry.UAItems;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "uniqueaccessories", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class EnderLensDropHandler {

    private static final float DROP_CHANCE = 0.004f;

    @SubscribeEvent
    public static void onLivingDrops(LivingDropsEvent e) {
        if (!(e.getEntity() instanceof EnderMan em)) return;
        if (!(e.getEntity().m_9236_() instanceof ServerLevel sl)) return;

        Entity killer = e.getSource().m_7639_();
        if (!(killer instanceof Player)) return;

        // Hostility counts if either the persistent "ua_angry_at_player" flag is set or m_5448_
        // currently returns a Player.
        boolean hostileToPlayer =
                (em.getPersistentData().m_128471_("ua_angry_at_player")) || (em.m_5448_() instanceof Player);
        if (!hostileToPlayer) return;

        // A chance of 0.004 is a 0.4% roll, about one qualifying kill in 250.
        if (sl.f_46441_.m_188501_() < DROP_CHANCE) {
            ItemStack stack = UAItems.ENDER_LENS.get().m_7968_();

            ItemEntity drop = new ItemEntity(sl, em.m_20185_(), em.m_20186_() + 0.5D, em.m_20189_(), stack);

            drop.m_32060_();
            // The drop is placed 0.5 above the Enderman and goes into the event's drop list rather
            // than being spawned straight into the level.
            e.getDrops().add(drop);
        }
    }
}

package net.mivitec.uniqueaccessories.system;

import net.mivitec.uniqueaccessories.item.SupremeMeatItem;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Clears the Supreme Meat buff from a wolf once its expiry time is reached, so a wolf that left
 * the wearer's reach loses it.
 */
@Mod.EventBusSubscriber(modid = "uniqueaccessories", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SupremeMeatEvents {
    @SubscribeEvent
    public static void onWolfTick(LivingEvent.LivingTickEvent e) {
        if (!(e.getEntity() instanceof Wolf wolf)) return;
        if (!(wolf.m_9236_() instanceof ServerLevel level)) return;
        CompoundTag pd = wolf.getPersistentData();
        if (!pd.m_128441_(SupremeMeatItem.TAG_SM_EXPIRE)) return;
        // Refreshes come every 10 ticks and write now + 15, so only a wolf out of reach gets here.
        if (level.m_46467_() >= pd.m_128454_(SupremeMeatItem.TAG_SM_EXPIRE)) SupremeMeatItem.removeBuff(wolf);
    }
}

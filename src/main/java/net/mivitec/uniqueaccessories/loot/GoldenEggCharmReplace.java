/*
 * Turns a newly spawned server-side item entity holding exactly one Items.f_42521_ into a single
 * Golden Egg Charm. It does so only when a Chicken passing the filter below is close by and a roll
 * under the configured goldenEggChance succeeds.
 */
package net.mivitec.uniqueaccessories.loot;

import net.mivitec.uniqueaccessories.config.UAConfig;
import net.mivitec.uniqueaccessories.registry.UAItems;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "uniqueaccessories", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class GoldenEggCharmReplace {

    private static final double CHICKEN_NEAR_RADIUS = 1.25D;

    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        if (event.getLevel().m_5776_()) return;
        // An egg coming back with its chunk is not a fresh one.
        if (event.loadedFromDisk()) return;
        if (!(event.getEntity() instanceof ItemEntity itemEntity)) return;

        ItemStack stack = itemEntity.m_32055_();
        if (!stack.m_150930_(Items.f_42521_)) return;
        // Only a count of exactly one qualifies, so merged or multi-item stacks are left alone.
        if (stack.m_41613_() != 1) return;

        // The search box is a cube reaching CHICKEN_NEAR_RADIUS along each axis from the item, 2.5
        // blocks across.
        AABB box = new AABB(
                itemEntity.m_20185_() - CHICKEN_NEAR_RADIUS,
                itemEntity.m_20186_() - CHICKEN_NEAR_RADIUS,
                itemEntity.m_20189_() - CHICKEN_NEAR_RADIUS,
                itemEntity.m_20185_() + CHICKEN_NEAR_RADIUS,
                itemEntity.m_20186_() + CHICKEN_NEAR_RADIUS,
                itemEntity.m_20189_() + CHICKEN_NEAR_RADIUS
        );

        // A Chicken counts if it passes m_6084_ and fails m_6162_, and a single match is enough.
        boolean hasAdultChickenNearby = !event.getLevel().m_6443_(Chicken.class, box,
                c -> c.m_6084_() && !c.m_6162_()).isEmpty();

        if (!hasAdultChickenNearby) return;

        double chance = UAConfig.COMMON.goldenEggChance.get();
        // With a configured chance of 0.05, about one qualifying egg in 20 is replaced; the item
        // entity stays and only its stack is swapped.
        if (event.getLevel().m_213780_().m_188500_() < chance) {
            itemEntity.m_32045_(new ItemStack(UAItems.GOLDEN_EGG_CHARM.get()));
        }
    }
}

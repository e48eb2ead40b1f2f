/*
 * Replaces the throw of the Items.f_42521_ item with a GoldenEggProjectile when the player's
 * Curios inventory holds the golden egg charm. The handler cancels the right-click, then plays the
 * throw sound, counts the use stat and shrinks the stack on each side the event reaches. Only the
 * side where m_9236_().f_46443_ is false spawns the projectile.
 */
package net.mivitec.uniqueaccessories.system;

import net.mivitec.uniqueaccessories.entity.GoldenEggProjectile;
import net.mivitec.uniqueaccessories.registry.UAItems;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import top.theillusivec4.curios.api.CuriosApi;

/**
 * При ПКМ яйцом с надетым амулетом вместо обычного броска сразу создаём GoldenEggProjectile
 * и отменяем событие, чтобы ванильный бросок яйца не выполнялся.
 */
@Mod.EventBusSubscriber(modid = "uniqueaccessories", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class GoldenEggEvents {

    @SubscribeEvent
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem e) {
        ItemStack stack = e.getItemStack();
        // Any other held item leaves the event untouched, and so does this item without the charm.
        if (!stack.m_150930_(Items.f_42521_)) return;

        var player = e.getEntity();
        boolean hasCharm = CuriosApi.getCuriosInventory(player)
                .map(inv -> !inv.findCurios(s -> s.m_150930_(UAItems.GOLDEN_EGG_CHARM.get())).isEmpty())
                .orElse(false);
        if (!hasCharm) return;

        // Отменяем дефолтное событие, чтобы обычный бросок яйца не произошёл
        e.setCanceled(true);
        // With the event cancelled, this result is what the click reports in place of the item's
        // own use.
        e.setCancellationResult(InteractionResult.SUCCESS);

        // Звук броска
        player.m_9236_().m_6263_(
                null,
                player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_11877_,
                SoundSource.PLAYERS,
                0.5F,
                0.4F / (player.m_217043_().m_188501_() * 0.4F + 0.8F)
        );

        // Стат бросков
        player.m_36246_(Stats.f_12982_.m_12902_(Items.f_42521_));

        // Потратить яйцо, если не креатив
        if (!player.m_150110_().f_35937_) {
            // Shrinks the held stack by one unless the f_35937_ flag of m_150110_ is set.
            stack.m_41774_(1);
        }

        // The projectile is created and added only where f_46443_ is false, so one entity results.
        // The sound, stat and stack change above run on every side the event fires on.
        if (!player.m_9236_().f_46443_) {
            Level level = player.m_9236_();
            GoldenEggProjectile proj = new GoldenEggProjectile(level, player);
            proj.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 1.5F, 1.0F);
            level.m_7967_(proj);
        }
    }
}

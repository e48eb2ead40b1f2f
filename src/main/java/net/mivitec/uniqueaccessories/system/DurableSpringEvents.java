/*
 * Changes two movement events for players whose Curios inventory holds the durable spring item. A
 * jump adds JUMP_ADD_Y to the player's vertical velocity. A fall has FALL_GRACE_BLOCKS taken off
 * its distance before the fall damage is worked out. Both handlers return early unless the entity
 * is a Player, m_9236_().f_46443_ is false and the item is found.
 */
package net.mivitec.uniqueaccessories.system;

import net.mivitec.uniqueaccessories.registry.UAItems;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import top.theillusivec4.curios.api.CuriosApi;

@Mod.EventBusSubscriber(modid = "uniqueaccessories", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class DurableSpringEvents {

    // Малая добавка к скорости прыжка по Y (в блоках/тик).
    private static final double JUMP_ADD_Y = 0.0001;
    private static final float  FALL_GRACE_BLOCKS = 3.0F;

    /**
     * True only when a Curios inventory exists and findCurios matches at least one stack through
     * m_150930_; a player with no Curios inventory gives false.
     */
    private static boolean hasDurableSpring(Player p) {
        return CuriosApi.getCuriosInventory(p)
                .map(inv -> !inv.findCurios(s -> s.m_150930_(UAItems.DURABLE_SPRING.get())).isEmpty())
                .orElse(false);
    }

    @SubscribeEvent
    public static void onLivingJump(LivingEvent.LivingJumpEvent e) {
        if (!(e.getEntity() instanceof Player p)) return;
        if (p.m_9236_().f_46443_) return;
        if (!hasDurableSpring(p)) return;

        // Добавим к прыжку немного скорости по Y
        Vec3 v = p.m_20184_();
        p.m_20334_(v.f_82479_, v.f_82480_ + JUMP_ADD_Y, v.f_82481_);
        // Помечаем изменение скорости, чтобы оно ушло клиенту
        p.f_19812_ = true;
        p.f_19864_ = true;
    }

    @SubscribeEvent
    public static void onLivingFall(LivingFallEvent e) {
        if (!(e.getEntity() instanceof Player p)) return;
        if (p.m_9236_().f_46443_) return;
        if (!hasDurableSpring(p)) return;

        // Уменьшаем дистанцию падения на FALL_GRACE_BLOCKS блоков; если меньше — урона нет совсем.
        float reducedDistance = e.getDistance() - FALL_GRACE_BLOCKS;
        // Example: a 2.5-block fall gives -0.5, so the distance and the damage multiplier both
        // become 0. A 5-block fall goes on as a 2.0-block fall.
        if (reducedDistance <= 0f) {
            e.setDistance(0f);
            e.setDamageMultiplier(0f);
        } else {
            e.setDistance(reducedDistance);
        }
    }
}

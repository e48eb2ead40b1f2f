/*
 * Lets a player wearing the UAItems.SHARP_FISHING_HOOK curio damage a living entity when a fishing
 * hook strikes it, and again when the player right-clicks a fishing rod while that hook is still
 * out. The right-click also pulls the target toward the player. onProjectileImpact records in
 * LAST_HOOKED which entity each hook struck, and onRightClickRod reads that map, so an impact must
 * come first for the second hit and pull to happen. Both hits use
 * UAConfig.COMMON.sharpFishingHookDamage.
 */
package net.mivitec.uniqueaccessories.system;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import net.mivitec.uniqueaccessories.config.UAConfig;
import net.mivitec.uniqueaccessories.registry.UAItems;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.item.FishingRodItem;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import top.theillusivec4.curios.api.CuriosApi;

@Mod.EventBusSubscriber(modid = "uniqueaccessories", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SharpFishingHookEvents {

    /**
     * Scale of the velocity added toward the player on the right-click.
     */
    private static final double PULL_BONUS = 0.40;

    // Hook UUID -> entity the hook last struck
    private static final Map<UUID, LivingEntity> LAST_HOOKED = new WeakHashMap<>();

    private static boolean hasSharpHook(Player p) {
        return CuriosApi.getCuriosInventory(p)
                .map(handler -> !handler.findCurios(st -> st.m_150930_(UAItems.SHARP_FISHING_HOOK.get())).isEmpty())
                .orElse(false);
    }

    @SubscribeEvent
    public static void onProjectileImpact(ProjectileImpactEvent e) {
        if (e.getEntity().m_9236_().f_46443_) return;
        if (!(e.getProjectile() instanceof FishingHook hook)) return;
        if (!(e.getRayTraceResult() instanceof EntityHitResult ehr)) return;
        if (!(ehr.m_82443_() instanceof LivingEntity target)) return;

        Player owner = hook.m_37168_();
        // A hook with no owning player, or whose owner lacks the curio, is neither damaged through
        // nor recorded.
        if (owner == null || !hasSharpHook(owner)) return;

        // The config is read on each impact; a value of zero or below skips the damage, but the
        // target is still recorded for the right-click.
        float dmg = (float) ((double) UAConfig.COMMON.sharpFishingHookDamage.get());
        if (dmg > 0f) {
            target.m_6469_(owner.m_269291_().m_269075_(owner), dmg);
        }
        LAST_HOOKED.put(hook.m_20148_(), target);
    }

    @SubscribeEvent
    public static void onRightClickRod(PlayerInteractEvent.RightClickItem e) {
        Player p = e.getEntity();
        if (p.m_9236_().f_46443_) return;
        if (!(e.getItemStack().m_41720_() instanceof FishingRodItem)) return;
        if (!hasSharpHook(p)) return;

        final double searchRadius = 64.0;
        // Looks for this player's hooks within 64 blocks; if several exist, only the first in the
        // returned list is used.
        List<FishingHook> hooks = p.m_9236_().m_6443_(
                FishingHook.class,
                p.m_20191_().m_82400_(searchRadius),
                h -> h.m_37168_() == p
        );
        if (hooks.isEmpty()) return;

        FishingHook hook = hooks.get(0);
        LivingEntity target = LAST_HOOKED.get(hook.m_20148_());
        // Nothing happens if that hook never struck a living entity or its recorded target fails
        // m_6084_.
        if (target == null || !target.m_6084_()) return;

        float dmg = (float) ((double) UAConfig.COMMON.sharpFishingHookDamage.get());
        if (dmg > 0f) {
            target.m_6469_(p.m_269291_().m_269075_(p), dmg);
        }

        // Pull the hooked target towards the player
        Vec3 dir = new Vec3(
                p.m_20185_() - target.m_20185_(),
                p.m_20186_() - target.m_20186_(),
                p.m_20189_() - target.m_20189_()
        );
        // Skips the pull when player and target positions coincide, since the direction would then
        // be zero.
        if (dir.m_82556_() > 1.0e-6) {
            Vec3 push = dir.m_82541_().m_82490_(PULL_BONUS);
            Vec3 cur = target.m_20184_();
            // The second component added to the current velocity is floored at 0.05, so even a
            // small or negative value there becomes 0.05.
            target.m_20256_(cur.m_82520_(push.f_82479_, Math.max(push.f_82480_, 0.05), push.f_82481_));
            target.f_19812_ = true;
            target.f_19864_ = true;
        }
    }
}

package net.mivitec.uniqueaccessories.system;

import net.mivitec.uniqueaccessories.config.UAConfig;
import net.mivitec.uniqueaccessories.registry.UAItems;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import top.theillusivec4.curios.api.CuriosApi;

/**
 * On the server, when a non-arrow projectile owned by a player wearing the Small Propulsion Device
 * in a Curios slot joins a level, its m_20184_ vector is scaled once by the configured multiplier.
 * A persistent-data marker is written only after scaling, and any later join event for the same
 * entity returns early on it, so the factor never compounds (1.5 stays 1.5 rather than becoming
 * 2.25).
 */
@Mod.EventBusSubscriber(modid = "uniqueaccessories", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SmallPropulsionEvents {
    // NBT marker to avoid repeated boosting for the same projectile
    private static final String TAG_BOOSTED = "ua_spd_boosted";

    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent e) {
        if (e.getLevel().m_5776_()) return;
        Entity ent = e.getEntity();
        if (!(ent instanceof Projectile proj)) return;
        // Ignore arrows
        if (ent instanceof AbstractArrow) return;
        // Skip if already processed
        if (ent.getPersistentData().m_128471_(TAG_BOOSTED)) return;
        Entity owner = proj.m_19749_();
        if (!(owner instanceof Player p)) return;
        // Check for the Small Propulsion Device in Curios
        boolean equipped = CuriosApi.getCuriosInventory(p).map(handler -> !handler.findCurios(st -> st.m_150930_(UAItems.SMALL_PROPULSION_DEVICE.get())).isEmpty()).orElse(false);
        if (!equipped) return;

        // Apply multiplier configured in the common config (CONFIG)
        double mult = UAConfig.COMMON.smallPropulsionMultiplier.get();
        // Zero, negative and NaN multipliers are skipped, since NaN fails mult > 0. Values within
        // 1e-9 of 1 are also skipped, because scaling would change nothing.
        if (!(mult > 0) || Math.abs(mult - 1d) < 1e-9) return;
        Vec3 v = ent.m_20184_();
        // A zero vector is left alone and not marked, so a later join event for the same entity is
        // still checked.
        if (v.m_82556_() > 0) {
            ent.m_20256_(v.m_82490_(mult));
            ent.f_19812_ = true;
            ent.f_19864_ = true;
            // Mark as having already boosted
            ent.getPersistentData().m_128379_(TAG_BOOSTED, true);
        }
    }
}

package net.mivitec.uniqueaccessories.system;

import net.mivitec.uniqueaccessories.config.UAConfig;
import net.mivitec.uniqueaccessories.registry.UAItems;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Snowball;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import top.theillusivec4.curios.api.CuriosApi;

/**
 * Adds configured bonus damage when a snowball thrown by a living entity wearing the Snow Golem
 * Doll hits an entity. Block hits and client-side impacts are ignored. The extra hit uses a damage
 * source built from the snowball and its thrower, and comes on top of whatever the impact itself
 * does.
 */
@Mod.EventBusSubscriber(modid = "uniqueaccessories", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SnowGolemDollEvents {

    @SubscribeEvent
    public static void onSnowballImpact(ProjectileImpactEvent event) {
        if (!(event.getProjectile() instanceof Snowball snow)) return;
        if (!(event.getRayTraceResult() instanceof EntityHitResult hit)) return;
        if (snow.m_9236_().f_46443_) return; // server only

        Entity owner = snow.m_19749_();
        // A missing owner ends here as well, because instanceof fails on null.
        if (!(owner instanceof LivingEntity living)) return;

        // Check for Snow Golem Doll worn by the thrower (curios only)
        boolean hasDoll = CuriosApi.getCuriosInventory(living)
            .map(handler -> !handler.findCurios(st -> st.m_150930_(UAItems.SNOW_GOLEM_DOLL.get())).isEmpty())
            .orElse(false);
        if (!hasDoll) return;

        // Apply extra damage from config
        var src = snow.m_9236_().m_269111_().m_269390_(snow, living);
        float dmg = (float) ((double) UAConfig.COMMON.snowGolemDollSnowballDamage.get());
        // A config value of zero or below disables the bonus without cancelling or changing the
        // impact event.
        if (dmg > 0) {
            hit.m_82443_().m_6469_(src, dmg);
        }
    }
}

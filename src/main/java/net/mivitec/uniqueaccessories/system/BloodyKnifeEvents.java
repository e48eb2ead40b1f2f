/*
 * Multiplies the damage a living entity takes by 1.3 when the attacker, directly or as owner of a
 * projectile, is a player wearing the Bloody Knife curio who has m_6084_ true and m_5833_ false,
 * and the hit comes from behind. The behind test compares the victim's horizontal view direction
 * with the horizontal direction to the direct damage entity, or to the causing entity when there
 * is no direct one.
 */
package net.mivitec.uniqueaccessories.system;

import net.mivitec.uniqueaccessories.registry.UAItems;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import top.theillusivec4.curios.api.CuriosApi;

@Mod.EventBusSubscriber(modid = "uniqueaccessories", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class BloodyKnifeEvents {

    @SubscribeEvent
    public static void onHurt(LivingHurtEvent e) {
        LivingEntity victim = e.getEntity();
        if (victim.m_9236_().f_46443_) return;

        Player attacker = resolvePlayerAttacker(e);
        if (attacker == null || !attacker.m_6084_() || attacker.m_5833_()) return;

        boolean hasKnife = CuriosApi.getCuriosInventory(attacker)
                .map(inv -> !inv.findCurios(st -> st.m_150930_(UAItems.BLOODY_KNIFE.get())).isEmpty())
                .orElse(false);
        if (!hasKnife) return;

        // The position test runs last, after the curio check.
        if (!isBehind(victim, e)) return;

        double bonus = 0.3;
        if (bonus <= 0) return;

        // Example: 10 damage becomes 10 × 1.3 = 13.
        e.setAmount((float)(e.getAmount() * (1.0 + bonus)));
    }

    /**
     * A projectile's player owner is checked before m_7639_(), so a player's projectile resolves
     * to that player. Otherwise only a player returned by m_7639_() counts.
     */
    private static Player resolvePlayerAttacker(LivingHurtEvent e) {
        Entity src = e.getSource().m_7639_();
        Entity direct = e.getSource().m_7640_();
        if (direct instanceof Projectile projectile && projectile.m_19749_() instanceof Player shooter) {
            return shooter;
        }
        if (src instanceof Player p) return p;
        return null;
    }

    private static boolean isBehind(LivingEntity victim, LivingHurtEvent e) {
        Vec3 vf = victim.m_20252_(1.0F);
        vf = new Vec3(vf.f_82479_, 0, vf.f_82481_);
        // The check fails when the view vector has almost no horizontal part, since it cannot then
        // be normalised.
        if (vf.m_82556_() < 1.0E-6) return false;
        vf = vf.m_82541_();

        Vec3 targetPos = null;
        // The direct entity's position comes first, so for a projectile the angle is taken from
        // where the projectile is, not where its shooter stands.
        if (e.getSource().m_7640_() != null) {
            targetPos = e.getSource().m_7640_().m_20182_();
        } else if (e.getSource().m_7639_() != null) {
            targetPos = e.getSource().m_7639_().m_20182_();
        }
        if (targetPos == null) return false;

        Vec3 dir = new Vec3(targetPos.f_82479_ - victim.m_20185_(), 0, targetPos.f_82481_ - victim.m_20189_());
        // A source at the victim's own x and z gives no direction and never counts as behind.
        if (dir.m_82556_() < 1.0E-6) return false;
        dir = dir.m_82541_();

        // The hit comes from behind when it lies at least 120 degrees off the victim's view direction
        double dot = vf.m_82526_(dir);
        // A hit from straight behind gives dot -1 and gets the bonus; one from the side gives dot
        // 0 and does not.
        return dot <= -0.5;
    }
}

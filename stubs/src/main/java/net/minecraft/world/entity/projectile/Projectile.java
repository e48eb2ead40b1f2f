// Stand-in for Minecraft's Projectile: an owned entity that moves by its motion each tick and hits the first entity or block on its path.
package net.minecraft.world.entity.projectile;

import dev.shadowsoffire.attributeslib.impl.AttributeEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.ProjectileImpactEvent;

public class Projectile extends Entity {
    private Entity owner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) { super(type, level); }

    public Entity m_19749_() { return owner; }
    public void m_5602_(Entity owner) { this.owner = owner; }

    /** Aims along the given rotation at the given speed (inaccuracy is ignored) and adds the shooter's motion. */
    public void m_37251_(Entity shooter, float xRot, float yRot, float roll, float velocity, float inaccuracy) {
        double p = Math.toRadians(xRot), y = Math.toRadians(yRot);
        m_6686_(-Math.sin(y) * Math.cos(p), -Math.sin(Math.toRadians(xRot + roll)), Math.cos(y) * Math.cos(p), velocity, inaccuracy);
        Vec3 m = shooter.m_20184_();
        m_20256_(m_20184_().m_82520_(m.f_82479_, shooter.m_20096_() ? 0 : m.f_82480_, m.f_82481_));
    }
    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        m_20256_(new Vec3(x, y, z).m_82541_().m_82490_(velocity));
    }

    /**
     * Moves by the motion; a block or (nearer) entity on the way posts ProjectileImpactEvent (a living target first rolls
     * AttributesLib's dodge) and, unless cancelled or dodged, m_6532_.
     */
    @Override public void m_8119_() {
        super.m_8119_();
        Vec3 from = m_20182_(), to = from.m_82549_(m_20184_());
        HitResult hit = m_9236_().m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
        Vec3 end = hit.m_6662_() == HitResult.Type.MISS ? to : hit.m_82450_();
        EntityHitResult entityHit = ProjectileUtil.m_37304_(m_9236_(), this, from, end, m_20191_().m_82369_(m_20184_()).m_82400_(1.0), this::m_5603_);
        if (entityHit != null) hit = entityHit;
        if (hit.m_6662_() != HitResult.Type.MISS) {
            ProjectileImpactEvent event = new ProjectileImpactEvent(this, hit);
            boolean stopped = entityHit != null && entityHit.m_82443_() instanceof LivingEntity target
                    ? AttributeEvents.post(target, event) : MinecraftForge.EVENT_BUS.post(event);
            if (!stopped) m_6532_(hit);
        }
        if (!m_213877_()) m_6034_(to.f_82479_, to.f_82480_, to.f_82481_);
    }
    protected boolean m_5603_(Entity entity) { return entity != owner && entity.m_6087_() && entity.m_6084_(); }
    protected void m_6532_(HitResult hit) {
        if (hit instanceof EntityHitResult entityHit) m_5790_(entityHit);
    }
    protected void m_5790_(EntityHitResult hit) {}
}

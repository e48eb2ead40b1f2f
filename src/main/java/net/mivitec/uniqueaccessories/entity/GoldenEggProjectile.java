/*
 * Thrown egg entity that, on an entity hit, damages that entity by a configured amount and, on any
 * impact, spawns an item entity, sends a break event and removes itself. Both hit paths act only
 * when the level's f_46443_ flag is false. The break is sent with event byte 3, which m_7822_
 * turns into eight item particles built from the render item; any other event byte goes to the
 * parent.
 */
package net.mivitec.uniqueaccessories.entity;

import net.mivitec.uniqueaccessories.config.UAConfig;
import net.mivitec.uniqueaccessories.registry.UAEntities;
import net.mivitec.uniqueaccessories.registry.UAItems;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public class GoldenEggProjectile extends ThrowableItemProjectile {
    public GoldenEggProjectile(EntityType<? extends GoldenEggProjectile> type, Level level) {
        super(type, level);
    }

    /**
     * Both convenience constructors take their type from UAEntities.GOLDEN_EGG, so that registry
     * entry must be registered before they run.
     */
    public GoldenEggProjectile(Level level, LivingEntity shooter) {
        super(UAEntities.GOLDEN_EGG.get(), shooter, level);
    }

    public GoldenEggProjectile(Level level, double x, double y, double z) {
        super(UAEntities.GOLDEN_EGG.get(), x, y, z, level);
    }

    @Override
    protected Item m_7881_() {
        // The shown item is GOLDEN_EGG_RENDER_ITEM, the same item the break particles in m_7822_
        // are built from.
        return UAItems.GOLDEN_EGG_RENDER_ITEM.get();
    }

    @Override
    protected void m_5790_(EntityHitResult hit) {
        super.m_5790_(hit);
        if (!this.m_9236_().f_46443_) {
            // The damage source is built from this projectile and m_19749_(), and the parent hit
            // handling runs before it.
            DamageSource src = this.m_9236_().m_269111_().m_269390_(this, this.m_19749_());
            // Read from common config on every hit and narrowed from double to float, so a value
            // of 2.5 deals 2.5f.
            float dmg = (float) UAConfig.COMMON.goldenEggDamage.get().doubleValue();
            hit.m_82443_().m_6469_(src, dmg);
        }
    }

    @Override
    protected void m_6532_(HitResult hitResult) {
        super.m_6532_(hitResult);
        if (!this.m_9236_().f_46443_) {
            ItemStack nugget = new ItemStack(Items.f_42587_);
            // The dropped stack is placed at the egg's current x, y and z.
            ItemEntity drop = new ItemEntity(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), nugget);
            this.m_9236_().m_7967_(drop);

            // Byte 3 must match the id tested in m_7822_; it is sent before m_146870_ so the break
            // effect is raised while the egg still exists.
            this.m_9236_().m_7605_(this, (byte) 3);
            this.m_146870_();
        }
    }

    @Override
    public void m_7822_(byte id) {
        // 3: 깨질 때 클라이언트 파티클 연출
        if (id == (byte) 3) {
            ItemStack vis = new ItemStack(UAItems.GOLDEN_EGG_RENDER_ITEM.get());
            // Eight particles; each velocity component is a random draw minus 0.5, times 0.08, so
            // a draw of 0.75 gives 0.02.
            for (int i = 0; i < 8; ++i) {
                this.m_9236_().m_7106_(
                        new ItemParticleOption(ParticleTypes.f_123752_, vis),
                        this.m_20185_(), this.m_20186_(), this.m_20189_(),
                        (this.f_19796_.m_188500_() - 0.5D) * 0.08D,
                        (this.f_19796_.m_188500_() - 0.5D) * 0.08D,
                        (this.f_19796_.m_188500_() - 0.5D) * 0.08D
                );
            }
        } else {
            super.m_7822_(id);
        }
    }
}

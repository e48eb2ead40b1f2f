// Stand-in for Minecraft's ThrownEgg: a thrown egg that breaks on any hit (no chicks hatch).
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

public class ThrownEgg extends ThrowableItemProjectile {
    public ThrownEgg(EntityType<? extends ThrownEgg> type, Level level) { super(type, level); }
    public ThrownEgg(Level level, LivingEntity shooter) { super(EntityType.f_20483_, shooter, level); }

    @Override protected Item m_7881_() { return Items.f_42521_; }
    /**
     * Unlike vanilla, no chick ever hatches, and entity hits deal no thrown damage.
     */
    @Override protected void m_6532_(HitResult hit) {
        super.m_6532_(hit);
        if (!m_9236_().f_46443_) m_146870_();
    }
}

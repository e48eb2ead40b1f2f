// Stand-in for Minecraft's Chicken: an adult lays an egg item into the level when its egg timer runs out.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class Chicken extends Animal {
    public int f_28231_ = f_19796_.m_188503_(6000) + 6000;

    public Chicken(EntityType<? extends Chicken> type, Level level) { super(type, level); }
    @Override public void m_8119_() {
        super.m_8119_();
        if (m_6084_() && !m_6162_() && --f_28231_ <= 0) {
            m_9236_().m_7967_(new ItemEntity(m_9236_(), m_20185_(), m_20186_(), m_20189_(), new ItemStack(Items.f_42521_)));
            f_28231_ = f_19796_.m_188503_(6000) + 6000;
        }
    }
}

/*
 * Implements a charm curio that repeatedly gives nearby living entities a random effect from a
 * fixed pool. The next trigger time is kept in the stack's own tag under ua_cursed_next, so the
 * timer belongs to that stack. Each trigger reads the radius from UAConfig.COMMON and picks a
 * fresh effect and amplifier per target. The tooltip shows fixed 20.0 figures plus the radius from
 * UAClientConfigCache.
 */
package net.mivitec.uniqueaccessories.item;

import java.util.List;

import javax.annotation.Nullable;

import net.mivitec.uniqueaccessories.config.UAClientConfigCache;
import net.mivitec.uniqueaccessories.config.UAConfig;
import net.mivitec.uniqueaccessories.util.UAText;
import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

import top.theillusivec4.curios.api.SlotContext;

public class CursedDollItem extends UAUniqueCurioItem {

    /**
     * Both constants are in ticks. The tooltip passes hardcoded 20.0 values, so changing these
     * does not change the tooltip text.
     */
    private static final int INTERVAL_TICKS = 400;  // 20s
    private static final int DURATION_TICKS = 400;  // 20s

    /**
     * Each target gets one entry from this pool, picked by a random index below POOLS.length.
     */
    private static final MobEffect[] POOLS = new MobEffect[] {
            MobEffects.f_19597_,
            MobEffects.f_19599_,
            MobEffects.f_19613_,
            MobEffects.f_19614_,
            MobEffects.f_19610_,
            MobEffects.f_19612_,
            MobEffects.f_19615_,
            MobEffects.f_19590_,
            MobEffects.f_19604_,
            MobEffects.f_216964_
    };

    public CursedDollItem(Item.Properties props) { super(props.m_41487_(1)); }

    @Override protected String targetSlotId(ItemStack stack) { return "charm"; }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        if (!Screen.m_96638_()) { tooltip.add(Component.m_237115_("tooltip.uniqueaccessories.hold_shift").m_130940_(ChatFormatting.DARK_GRAY)); return; }
        double radius = UAClientConfigCache.cursedDollHeadEffectRadius;
        tooltip.add(Component.m_237110_("tooltip.uniqueaccessories.cursed_doll.desc1",
                UAText.n0(20.0), UAText.n0(20.0), UAText.n1(radius)).m_130940_(ChatFormatting.GRAY));
    }

    @Override
    public void curioTick(SlotContext slot, ItemStack stack) {
        if (!"charm".equals(slot.identifier())) return;
        LivingEntity owner = slot.entity();
        Level level = owner.m_9236_();
        // In these cases the method returns before the timer is touched, so the next trigger waits
        // until the conditions pass again.
        if (level.f_46443_ || !owner.m_6084_() || owner.m_5833_()) return;

        long now = level.m_46467_();
        long next = stack.m_41784_().m_128454_("ua_cursed_next");
        // The next time is stored before any targets are searched, so triggers stay INTERVAL_TICKS
        // apart even when no one is nearby. For example, firing at now 1000 stores 1400, and calls
        // from 1001 to 1399 return here.
        if (now < next) return;
        stack.m_41784_().m_128356_("ua_cursed_next", now + INTERVAL_TICKS);

        double radius = UAConfig.COMMON.cursedDollHeadEffectRadius.get();
        // The search box is the owner's m_20191_() box grown by radius through m_82400_.
        AABB box = owner.m_20191_().m_82400_(radius);

        // The filter keeps entities with m_6084_() true and m_20147_() false, and always excludes
        // the owner.
        List<LivingEntity> targets = level.m_6443_(LivingEntity.class, box,
                target -> target.m_6084_() && !target.m_20147_() && target != owner);

        RandomSource rand = owner.m_217043_();
        for (LivingEntity t : targets) {
            MobEffect eff = POOLS[rand.m_188503_(POOLS.length)];
            int amp = rand.m_188503_(3);
            MobEffectInstance cur = t.m_21124_(eff);
            // An existing instance of the same effect is kept when cur.m_19564_() exceeds amp or
            // cur.m_19557_() exceeds DURATION_TICKS; otherwise it is replaced. For example, a
            // current value of 2 against an amp of 1 is kept, while 0 with 100 ticks is
            // overwritten.
            if (cur != null && (cur.m_19564_() > amp || cur.m_19557_() > DURATION_TICKS)) continue;
            t.m_7292_(new MobEffectInstance(eff, DURATION_TICKS, amp, true, true, true));
        }
    }
}

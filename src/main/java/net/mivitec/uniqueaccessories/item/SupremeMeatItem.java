/*
 * A single-stack charm that buffs the wearer's wolves instead of the wearer. Every TICK_INTERVAL
 * ticks on the server, curioTick finds living, tamed, non-sitting wolves owned by the wearer near
 * its bounding box. It sets three modifiers from UAConfig.COMMON on each through setOrUpdate and
 * stamps its persistent data with an expiry game time and the owner's UUID. onUnequip and the
 * public removeBuff strip those modifiers and both tags; the tag names are public constants so
 * they can be used outside this class.
 */
package net.mivitec.uniqueaccessories.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.mivitec.uniqueaccessories.config.UAClientConfigCache;
import net.mivitec.uniqueaccessories.config.UAConfig;
import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

import top.theillusivec4.curios.api.SlotContext;

public class SupremeMeatItem extends UAUniqueCurioItem {

    private static final UUID UUID_AD    = UUID.fromString("0c9b1f8b-3a5a-4a4e-b1c5-0d1b10a00011");
    private static final UUID UUID_SPEED = UUID.fromString("0c9b1f8b-3a5a-4a4e-b1c5-0d1b10a00012");
    private static final UUID UUID_ARMOR = UUID.fromString("0c9b1f8b-3a5a-4a4e-b1c5-0d1b10a00013");

    /**
     * BUFF_TTL of 15 outlasts the 10-tick refresh by 5. For example, a wolf stamped at game time
     * 1000 expires at 1015 but is restamped to 1020 around 1010 while still in range.
     */
    private static final double RADIUS = 32.0;
    private static final int TICK_INTERVAL = 10;
    private static final int BUFF_TTL = TICK_INTERVAL + 5;

    public static final String TAG_SM_EXPIRE = "ua_supreme_meat_expire";
    public static final String TAG_SM_OWNER  = "ua_supreme_meat_owner";

    public SupremeMeatItem(Item.Properties props) { super(props.m_41487_(1)); }

    @Override protected String targetSlotId(ItemStack stack) { return "charm"; }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tip, TooltipFlag flag) {
        if (Screen.m_96638_()) {
            // Values come from the client cache. Speed is shown as a percent, so 0.25 prints as
            // "25", and all three are rounded to whole numbers.
            double ad = UAClientConfigCache.supremeMeatAttackDamage;
            double ar = UAClientConfigCache.supremeMeatArmor;
            double spd= UAClientConfigCache.supremeMeatMovementSpeed;

            tip.add(Component.m_237110_("tooltip.uniqueaccessories.supreme_meat.desc1",
                    String.format("%.0f", ad), String.format("%.0f", ar), String.format("%.0f", spd * 100.0)
            ).m_130940_(ChatFormatting.GRAY));
        } else {
            tip.add(Component.m_237115_("tooltip.uniqueaccessories.hold_shift").m_130940_(ChatFormatting.DARK_GRAY));
        }
    }

    @Override public Multimap<Attribute, AttributeModifier> getAttributeModifiers(SlotContext ctx, UUID uuid, ItemStack stack) {
        return ImmutableMultimap.of();
    }

    @Override
    public void curioTick(SlotContext ctx, ItemStack stack) {
        if (!"charm".equals(ctx.identifier())) return;
        LivingEntity owner = ctx.entity();
        // The pattern binds level only for a ServerLevel, so the client side returns here.
        if (!(owner.m_9236_() instanceof ServerLevel level)) return;

        if (!owner.m_6084_() || owner.m_5833_()) return;
        // Throttles the wolf scan to one tick in TICK_INTERVAL, counted by the wearer's own
        // f_19797_.
        if (owner.f_19797_ % TICK_INTERVAL != 0) return;

        long now = level.m_46467_();
        double AD   = UAConfig.COMMON.supremeMeatAttackDamage.get();
        double ARM  = UAConfig.COMMON.supremeMeatArmor.get();
        double SPEED= UAConfig.COMMON.supremeMeatMovementSpeed.get();

        // Tamed, non-sitting wolves owned by the wearer
        AABB box = owner.m_20191_().m_82400_(RADIUS);
        List<Wolf> wolves = level.m_6443_(Wolf.class, box, w ->
                w.m_6084_() && w.m_21824_() && w.m_21830_(owner) && !w.m_21825_()
        );

        for (Wolf w : wolves) {
            setOrUpdate(w.m_21051_(Attributes.f_22281_),    UUID_AD,    "ua.suprememeat.ad",    AD,   AttributeModifier.Operation.ADDITION);
            setOrUpdate(w.m_21051_(Attributes.f_22279_), UUID_SPEED, "ua.suprememeat.speed", SPEED, AttributeModifier.Operation.MULTIPLY_BASE);
            setOrUpdate(w.m_21051_(Attributes.f_22284_),     UUID_ARMOR, "ua.suprememeat.armor", ARM,  AttributeModifier.Operation.ADDITION);

            // Both tags are rewritten on every refresh, which keeps moving the expiry forward and
            // records which wearer gave the buff.
            CompoundTag tag = w.getPersistentData();
            tag.m_128356_(TAG_SM_EXPIRE, now + BUFF_TTL);
            tag.m_128362_(TAG_SM_OWNER, owner.m_20148_());
        }
    }

    @Override
    public void onUnequip(SlotContext ctx, ItemStack newStack, ItemStack stack) {
        LivingEntity owner = ctx.entity();
        if (!(owner.m_9236_() instanceof ServerLevel level)) return;

        // Searches 16 blocks further than curioTick and drops the sitting filter, so buffed wolves
        // that have wandered slightly out of range or sat down are still cleared.
        AABB box = owner.m_20191_().m_82400_(RADIUS + 16);
        List<Wolf> wolves = level.m_6443_(Wolf.class, box, w -> w.m_6084_() && w.m_21824_() && w.m_21830_(owner));
        for (Wolf w : wolves) removeBuff(w);
    }

    /**
     * Removes only the three UUIDs this class uses, plus both tags, and leaves other modifiers
     * alone. On a wolf without the buff, nothing changes.
     */
    public static void removeBuff(Wolf w) {
        AttributeInstance ad  = w.m_21051_(Attributes.f_22281_);
        AttributeInstance sp  = w.m_21051_(Attributes.f_22279_);
        AttributeInstance ar  = w.m_21051_(Attributes.f_22284_);
        if (ad != null && ad.m_22111_(UUID_AD) != null)      ad.m_22120_(UUID_AD);
        if (sp != null && sp.m_22111_(UUID_SPEED) != null)   sp.m_22120_(UUID_SPEED);
        if (ar != null && ar.m_22111_(UUID_ARMOR) != null)   ar.m_22120_(UUID_ARMOR);

        CompoundTag tag = w.getPersistentData();
        tag.m_128473_(TAG_SM_EXPIRE);
        tag.m_128473_(TAG_SM_OWNER);
    }

    /**
     * Replaces the modifier only when it is missing or differs in operation, or in amount by 1e-9
     * or more, so an unchanged config causes no churn on each refresh. A config change from 2.0 to
     * 3.0, for example, swaps the old modifier for a new one, and a value of 0 only removes any
     * existing one.
     */
    private static void setOrUpdate(@Nullable AttributeInstance inst, UUID id, String name, double val, AttributeModifier.Operation op) {
        if (inst == null) return;
        AttributeModifier exist = inst.m_22111_(id);
        boolean mismatch = exist != null && (exist.m_22217_() != op || !(Math.abs(exist.m_22218_() - val) < 1e-9));

        if (val == 0.0) {
            if (exist != null) inst.m_22120_(id);
            return;
        }
        if (mismatch || exist == null) {
            if (exist != null) inst.m_22120_(id);
            inst.m_22118_(new AttributeModifier(id, name, val, op));
        }
    }
}

/*
 * Implements a feet-slot curio that raises movement speed through the Curios attribute-modifier
 * path. The amount comes from UAConfig.COMMON when the map is built and from UAClientConfigCache
 * for the tooltip. The tooltip adds two more fixed-text lines.
 */
package net.mivitec.uniqueaccessories.item;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.UUID;

import net.mivitec.uniqueaccessories.config.UAClientConfigCache;
import net.mivitec.uniqueaccessories.config.UAConfig;
import net.mivitec.uniqueaccessories.util.UAText;
import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

import top.theillusivec4.curios.api.SlotContext;

public class DurableSpringItem extends UAUniqueCurioItem {

    /**
     * The speed modifier always uses this fixed id, and the uuid parameter of
     * getAttributeModifiers is ignored.
     */
    private static final UUID SPEED_UUID = UUID.fromString("a9bfbd8c-2f2f-4183-8cc2-4a6b8f2a6b10");

    public DurableSpringItem(Item.Properties props) { super(props.m_41487_(1)); }

    @Override protected String targetSlotId(ItemStack stack) { return "feet"; }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(SlotContext slot, UUID uuid, ItemStack stack) {
        // Any slot other than feet gets a new empty map, so the bonus applies only there.
        if (!"feet".equals(slot.identifier())) return HashMultimap.create();
        double add = UAConfig.COMMON.durableSpringMovementSpeed.get();
        HashMultimap<Attribute, AttributeModifier> m = HashMultimap.create();
        // MULTIPLY_BASE scales the base value, so a config value of 0.15 adds 15 percent of base
        // speed.
        m.put(Attributes.f_22279_, new AttributeModifier(SPEED_UUID, "ua.durable_spring.speed", add, AttributeModifier.Operation.MULTIPLY_BASE));
        return m;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tip, TooltipFlag flag) {
        if (!Screen.m_96638_()) { tip.add(Component.m_237115_("tooltip.uniqueaccessories.hold_shift").m_130940_(ChatFormatting.DARK_GRAY)); return; }
        // Only desc1 takes an argument, the pct0-formatted speed value; desc2 and desc3 are fixed
        // keys.
        String pct = UAText.pct0(UAClientConfigCache.durableSpringMovementSpeed);
        tip.add(Component.m_237110_("tooltip.uniqueaccessories.durable_spring.desc1", pct).m_130940_(ChatFormatting.GRAY));
        tip.add(Component.m_237115_("tooltip.uniqueaccessories.durable_spring.desc2").m_130940_(ChatFormatting.GRAY));
        tip.add(Component.m_237115_("tooltip.uniqueaccessories.durable_spring.desc3").m_130940_(ChatFormatting.GRAY));
    }
}

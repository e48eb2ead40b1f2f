/*
 * Heals a charm-slot wearer who stays still. On the server, curioTick keeps the last active game
 * time and the last recorded position in the entity's persistent data, and resets both when the
 * entity moves past a small threshold. After 60 idle ticks it heals 1.0 on ticks whose game time
 * is a multiple of 10. onUnequip deletes the four keys, so a later equip starts a fresh idle timer
 * instead of reusing an old timestamp.
 */
package net.mivitec.uniqueaccessories.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import top.theillusivec4.curios.api.SlotContext;

public class ShinyStoneItem extends UAUniqueCurioItem {

    /**
     * These keys live in the entity's persistent data, so they carry state from one tick of this
     * item to the next, and onUnequip clears them together.
     */
    private static final String TAG_LAST_ACTIVE = "ua_shiny_last_active";
    private static final String TAG_LAST_X = "ua_shiny_last_x";
    private static final String TAG_LAST_Y = "ua_shiny_last_y";
    private static final String TAG_LAST_Z = "ua_shiny_last_z";

    private static final long IDLE_REQUIRED_TICKS = 60L; // 3 seconds
    private static final long HEAL_INTERVAL_TICKS = 10L; // 0.5 seconds

    public ShinyStoneItem(Item.Properties props) {
        super(props.m_41487_(1));
    }

    @Override
    protected String targetSlotId(ItemStack stack) {
        return "charm";
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        if (Screen.m_96638_()) {
            tooltip.add(Component.m_237115_("tooltip.uniqueaccessories.shiny_stone.desc1")
                    .m_130940_(ChatFormatting.GRAY));
        } else {
            tooltip.add(Component.m_237115_("tooltip.uniqueaccessories.hold_shift")
                    .m_130940_(ChatFormatting.DARK_GRAY));
        }
    }

    @Override
    public void curioTick(SlotContext ctx, ItemStack stack) {
        if (!"charm".equals(ctx.identifier())) return;

        LivingEntity entity = ctx.entity();
        if (entity.m_9236_().f_46443_) return;

        long now = entity.m_9236_().m_46467_();
        CompoundTag data = entity.getPersistentData();

        // Initialize state
        if (!data.m_128441_(TAG_LAST_ACTIVE)) {
            data.m_128356_(TAG_LAST_ACTIVE, now);
        }
        if (!data.m_128441_(TAG_LAST_X)) {
            data.m_128347_(TAG_LAST_X, entity.m_20185_());
            data.m_128347_(TAG_LAST_Y, entity.m_20186_());
            data.m_128347_(TAG_LAST_Z, entity.m_20189_());
        }

        // Movement detection (works for player + mobs)
        double lx = data.m_128459_(TAG_LAST_X);
        double ly = data.m_128459_(TAG_LAST_Y);
        double lz = data.m_128459_(TAG_LAST_Z);

        double dx = entity.m_20185_() - lx;
        double dy = entity.m_20186_() - ly;
        double dz = entity.m_20189_() - lz;

        // Distance is measured from the last recorded position, not the previous tick, so slow
        // drift adds up until it passes a threshold. Horizontally the squared distance must exceed
        // 0.0009, which is 0.03 blocks: dx = dz = 0.02 gives 0.0008 and does not count. Vertically
        // the change must exceed 0.05.
        boolean moved = (dx * dx + dz * dz) > 0.0009D || Math.abs(dy) > 0.05D;

        if (moved) {
            data.m_128356_(TAG_LAST_ACTIVE, now);
            data.m_128347_(TAG_LAST_X, entity.m_20185_());
            data.m_128347_(TAG_LAST_Y, entity.m_20186_());
            data.m_128347_(TAG_LAST_Z, entity.m_20189_());
            return;
        }

        // Idle => heal once every 0.5s
        long idle = now - data.m_128454_(TAG_LAST_ACTIVE);
        if (idle < IDLE_REQUIRED_TICKS) return;

        // The modulo is taken against world time, not against the start of idling. If the entity
        // was last active at 95, idle reaches 60 at tick 155 and the first heal lands at 160.
        if (now % HEAL_INTERVAL_TICKS == 0L && entity.m_21223_() < entity.m_21233_()) {
            entity.m_5634_(1.0F);
        }
    }

    @Override
    public void onUnequip(SlotContext ctx, ItemStack newStack, ItemStack stack) {
        LivingEntity entity = ctx.entity();
        CompoundTag data = entity.getPersistentData();

        data.m_128473_(TAG_LAST_ACTIVE);
        data.m_128473_(TAG_LAST_X);
        data.m_128473_(TAG_LAST_Y);
        data.m_128473_(TAG_LAST_Z);
    }
}

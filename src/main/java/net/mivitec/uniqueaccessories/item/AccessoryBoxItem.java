/*
 * Single-stack box that, when used where f_46443_ is false, rolls the accessory_box loot table for
 * the player, marks each reward with a boolean tag and an expiry tick, plays sounds and hands the
 * rewards over. An opening sound plays once for any non-empty roll; each reward may add an epic or
 * rare sound by item tag. The box is consumed only after a non-empty roll.
 */
package net.mivitec.uniqueaccessories.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraftforge.items.ItemHandlerHelper;

public class AccessoryBoxItem extends Item {

    /**
     * Looked up from the server on each use, so changes to the loaded loot table apply on the next
     * opening.
     */
    private static final ResourceLocation TABLE_ID =
            new ResourceLocation("uniqueaccessories", "accessory_box");

    // 단일 태그
    private static final TagKey<Item> TAG_RARE =
            TagKey.m_203882_(Registries.f_256913_, new ResourceLocation("uniqueaccessories", "accessory_box_rare"));
    /**
     * Checked before TAG_RARE, so an item in both tags gets only the epic sound.
     */
    private static final TagKey<Item> TAG_EPIC =
            TagKey.m_203882_(Registries.f_256913_, new ResourceLocation("uniqueaccessories", "accessory_box_epic"));

    // 상자 출신 표시 NBT
    public static final String TAG_FROM_BOX = "ua_from_box";
    /**
     * The expiry stored is the absolute game time at opening plus FROM_BOX_LIFETIME_TICKS.
     */
    public static final String TAG_FROM_BOX_EXPIRES = "ua_from_box_expires";
    /**
     * Opened at tick 1000, the rewards carry an expiry of 1020.
     */
    public static final int FROM_BOX_LIFETIME_TICKS = 20;

    public AccessoryBoxItem(Item.Properties props) { super(props.m_41487_(1)); }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // Four fixed translation keys in gray, yellow, aqua and dark purple; nothing depends on
        // the stack, level or flag.
        tooltip.add(Component.m_237115_("tooltip.uniqueaccessories.accessory_box.desc1").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("tooltip.uniqueaccessories.accessory_box.desc2").m_130940_(ChatFormatting.YELLOW));
        tooltip.add(Component.m_237115_("tooltip.uniqueaccessories.accessory_box.desc3").m_130940_(ChatFormatting.AQUA));
        tooltip.add(Component.m_237115_("tooltip.uniqueaccessories.accessory_box.desc4").m_130940_(ChatFormatting.DARK_PURPLE));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack held = player.m_21120_(hand);
        // On the f_46443_ side the held stack is returned unchanged and no loot is rolled; the
        // ServerLevel cast below depends on this early return.
        if (level.f_46443_) {
            return InteractionResultHolder.m_19090_(held);
        }

        ServerLevel serverLevel = (ServerLevel) level;

        LootTable table = serverLevel.m_7654_().m_278653_().m_278676_(TABLE_ID);

        // Parameters carry the player and the player's position, with m_36336_() passed to the
        // builder, under the f_81416_ parameter set.
        LootParams params = new LootParams.Builder(serverLevel)
                .m_287286_(LootContextParams.f_81455_, player)
                .m_287286_(LootContextParams.f_81460_, player.m_20182_())
                .m_287239_(player.m_36336_())
                .m_287235_(LootContextParamSets.f_81416_);

        var results = table.m_287195_(params);
        // An empty roll returns before any sound or shrinking, so the box is kept.
        if (results.isEmpty()) return InteractionResultHolder.m_19098_(held);

        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_11749_, SoundSource.PLAYERS, 0.6f, 1.1f);

        // Read once, so every reward from one opening gets the same expiry tick.
        long now = serverLevel.m_46467_();

        for (ItemStack raw : results) {
            // Each result is copied and the markers are written to that copy, not to the stack the
            // loot table returned.
            ItemStack reward = raw.m_41777_();

            // 상자에서 나온 아이템 표시 (만료 시각 포함)
            markFromBox(reward, now);

            // 연출 사운드(단일 태그 기준)
            if (reward.m_204117_(TAG_EPIC)) {
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        SoundEvents.f_12275_, SoundSource.PLAYERS, 1.0f, 1.0f);
            } else if (reward.m_204117_(TAG_RARE)) {
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        SoundEvents.f_11871_, SoundSource.PLAYERS, 0.9f, 1.2f);
            }

            // If m_36356_ reports failure, ItemHandlerHelper.giveItemToPlayer is called with
            // f_35977_ as the preferred slot.
            boolean added = player.m_36356_(reward);
            if (!added) ItemHandlerHelper.giveItemToPlayer(player, reward, player.m_150109_().f_35977_);
        }

        // The box shrinks by one unless the player's m_150110_().f_35937_ flag is set.
        if (!player.m_150110_().f_35937_) held.m_41774_(1);
        // The hand is read again after shrinking so the result holds what is now there; f_46443_
        // is always false at this point.
        ItemStack nowInHand = player.m_21120_(hand);
        return InteractionResultHolder.m_19092_(nowInHand, level.f_46443_);
    }

    /**
     * Writes the boolean marker and the absolute expiry tick into the tag from m_41784_; with
     * serverGameTime 500 the stored expiry is 520.
     */
    private static void markFromBox(ItemStack stack, long serverGameTime) {
        CompoundTag tag = stack.m_41784_();
        tag.m_128379_(TAG_FROM_BOX, true);
        tag.m_128356_(TAG_FROM_BOX_EXPIRES, serverGameTime + FROM_BOX_LIFETIME_TICKS);
    }
}

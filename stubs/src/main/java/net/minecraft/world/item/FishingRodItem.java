// Stand-in for Minecraft's FishingRodItem: using it casts a FishingHook, or reels the cast one in (it is gone; nothing is pulled).
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.level.Level;

public class FishingRodItem extends Item {
    public FishingRodItem(Properties p) { super(p); }

    @Override public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        if (player.f_36083_ != null) player.f_36083_.m_146870_();
        else if (!level.f_46443_) level.m_7967_(new FishingHook(player, level, 0, 0));
        return InteractionResultHolder.m_19092_(player.m_21120_(hand), level.f_46443_);
    }
}

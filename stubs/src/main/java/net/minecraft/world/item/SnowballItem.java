// Stand-in for Minecraft's SnowballItem: using it throws a Snowball along the look and uses one up unless creative.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Snowball;
import net.minecraft.world.level.Level;

public class SnowballItem extends Item {
    public SnowballItem(Properties p) { super(p); }

    @Override public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!level.f_46443_) {
            Snowball ball = new Snowball(level, player);
            ball.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 1.5F, 1.0F);
            // Unlike vanilla, no throw sound plays and no use statistic is awarded.
            level.m_7967_(ball);
        }
        if (!player.m_150110_().f_35937_) stack.m_41774_(1);
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }
}

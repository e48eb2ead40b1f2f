// Stand-in for Minecraft's InstrumentItem (goat horn): using it puts it on a 140-tick cooldown.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class InstrumentItem extends Item {
    public InstrumentItem(Properties p) { super(p); }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        player.m_36335_().m_41524_(this, 140);
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }
}

// Stand-in for Minecraft's ItemEntity: an item stack lying in the level; a touching player picks it up once its delay is over.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.f_41583_;
    private int pickupDelay;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) { super(type, level); }
    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        this(EntityType.f_20461_, level);
        m_6034_(x, y, z);
        this.item = item;
    }

    @Override public void m_8119_() {
        super.m_8119_();
        if (pickupDelay > 0) pickupDelay--;
    }
    public ItemStack m_32055_() { return item; }
    public void m_32045_(ItemStack item) { this.item = item; }
    public void m_32060_() { m_32010_(10); }
    public void m_32010_(int ticks) { pickupDelay = ticks; }

    /** Moves what fits into the player's inventory, posts PlayerEvent.ItemPickupEvent, and is gone once empty. */
    public void m_6123_(Player player) {
        if (pickupDelay > 0 || item.m_41619_() || !player.m_150109_().m_36054_(item)) return;
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.ItemPickupEvent(player));
        if (item.m_41619_()) m_146870_();
    }
}

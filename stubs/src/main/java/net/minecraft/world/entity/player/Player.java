// Stand-in for Minecraft's Player: inventory, abilities, food, cooldowns, experience levels; its tick posts Forge's PlayerTickEvent START and END and picks up touched items.
package net.minecraft.world.entity.player;

import net.minecraft.stats.Stat;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;

public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();
    private final Abilities abilities = new Abilities();
    private final FoodData foodData = new FoodData();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    public int f_36078_;
    public FishingHook f_36083_;

    public Player(Level level) {
        super(EntityType.f_20532_, level);
        m_21051_(Attributes.f_22279_).m_22100_(0.1);
        m_21051_(Attributes.f_22281_).m_22100_(1.0);
    }

    /**
     * Unlike vanilla, food data is never ticked here, so exhaustion never turns into hunger and no
     * natural regeneration happens.
     */
    @Override public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.m_8119_();
        cooldowns.m_41518_();
        for (ItemEntity item : m_9236_().m_6443_(ItemEntity.class, m_20191_().m_82400_(1.0), e -> !e.m_213877_())) item.m_6123_(this);
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    public Inventory m_150109_() { return inventory; }
    public Abilities m_150110_() { return abilities; }
    public FoodData m_36324_() { return foodData; }
    public ItemCooldowns m_36335_() { return cooldowns; }
    public boolean m_7500_() { return abilities.f_35937_; }
    /**
     * Fixed at 1.62 for every pose, unlike vanilla, where crouching and swimming lower the eye
     * height.
     */
    @Override public float m_20192_() { return 1.62F; }

    @Override public ItemStack m_6844_(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.m_36056_();
            case OFFHAND -> inventory.f_35976_.get(0);
            default -> inventory.f_35975_.get(slot.ordinal() - 2);
        };
    }
    @Override public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.f_35974_.set(inventory.f_35977_, stack);
            case OFFHAND -> inventory.f_35976_.set(0, stack);
            default -> inventory.f_35975_.set(slot.ordinal() - 2, stack);
        }
    }
    /** Posts AttackEntityEvent; unless cancelled, hurts the target by the attack damage attribute as a player attack. */
    public void m_5706_(Entity target) {
        if (MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(this))) return;
        // No critical hits, sweeps, knockback, enchantment bonus or attack-cooldown scaling,
        // unlike vanilla.
        target.m_6469_(m_269291_().m_269075_(this), (float) m_21133_(Attributes.f_22281_));
    }
    public boolean m_36356_(ItemStack stack) { return inventory.m_36054_(stack); }
    /** Throws the stack out along the look direction into the level (picked up again after 40 ticks). */
    public ItemEntity m_36176_(ItemStack stack, boolean traceItem) {
        if (stack.m_41619_()) return null;
        // The traceItem flag is ignored and no random spread is added, unlike vanilla, which
        // records the thrower when the flag is set.
        ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20186_() + m_20192_() - 0.3, m_20189_(), stack);
        item.m_32010_(40);
        item.m_20256_(m_20154_().m_82490_(0.3));
        m_9236_().m_7967_(item);
        return item;
    }
    /** Statistics are not kept. */
    public void m_36246_(Stat<?> stat) {}
    public float m_36336_() { return (float) m_21133_(Attributes.f_22286_); }
    public void m_36399_(float exhaustion) { foodData.m_38703_(exhaustion); }
    public void m_6749_(int levels) { f_36078_ = Math.max(0, f_36078_ + levels); }
    public boolean m_150108_() { return m_6117_() && m_21211_().m_150930_(Items.f_151059_); }
}

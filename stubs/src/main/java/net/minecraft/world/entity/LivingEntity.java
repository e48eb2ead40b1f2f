// Stand-in for Minecraft's LivingEntity: health, attributes, effects, equipment, item use, and Forge's tick and damage events.
package net.minecraft.world.entity;

import dev.shadowsoffire.attributeslib.impl.AttributeEvents;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingExperienceDropEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LootingLevelEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.Event;

public class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new LinkedHashMap<>();
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final Brain<?> brain = new Brain<>();
    private float health;
    private ItemStack useItem = ItemStack.f_41583_;
    private int useItemRemaining;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        health = m_21233_();
    }

    /** Posts LivingTickEvent (cancelled: nothing else), then counts down effects and item use. */
    @Override public void m_8119_() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) return;
        super.m_8119_();
        if (health > m_21233_()) health = m_21233_();
        // An effect that runs out is removed without posting MobEffectEvent.Expired, unlike Forge,
        // which posts it.
        for (MobEffectInstance e : new ArrayList<>(effects.values())) if (!e.m_19552_()) effects.remove(e.m_19544_());
        if (m_6117_() && --useItemRemaining <= 0) m_8095_();
    }

    /**
     * Any attribute gets a fresh instance at its default, unlike Minecraft, which gives null for
     * one the entity lacks.
     */
    public AttributeInstance m_21051_(Attribute attribute) { return attributes.computeIfAbsent(attribute, AttributeInstance::new); }
    public double m_21133_(Attribute attribute) { return m_21051_(attribute).m_22135_(); }
    public float m_21223_() { return health; }
    public float m_21233_() { return (float) m_21133_(Attributes.f_22276_); }
    public void m_21153_(float value) { health = Math.max(0, Math.min(value, m_21233_())); }
    public void m_5634_(float amount) { if (health > 0) m_21153_(health + amount); }
    public float m_6103_() { return 0; }
    @Override public boolean m_6084_() { return !m_213877_() && health > 0; }
    @Override public boolean m_6087_() { return !m_213877_(); }
    public boolean m_6162_() { return false; }
    public Brain<?> m_6274_() { return brain; }

    /** Posts MobEffectEvent.Applicable (DENY: refused), then MobEffectEvent.Added before it adds or strengthens the effect. */
    public boolean m_7292_(MobEffectInstance effect) {
        MobEffectEvent.Applicable check = new MobEffectEvent.Applicable(this, effect);
        MinecraftForge.EVENT_BUS.post(check);
        if (check.getResult() == Event.Result.DENY) return false;
        MobEffectInstance old = effects.get(effect.m_19544_());
        MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Added(this, effect));
        if (old == null) effects.put(effect.m_19544_(), effect);
        else if (!old.m_19558_(effect)) return false;
        return true;
    }
    public MobEffectInstance m_21124_(MobEffect effect) { return effects.get(effect); }
    public boolean m_21195_(MobEffect effect) { return effects.remove(effect) != null; }
    public Collection<MobEffectInstance> m_21220_() { return effects.values(); }

    public ItemStack m_6844_(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.f_41583_); }
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }
    public ItemStack m_21206_() { return m_6844_(EquipmentSlot.OFFHAND); }
    public ItemStack m_21120_(InteractionHand hand) { return m_6844_(slot(hand)); }
    public void m_21008_(InteractionHand hand, ItemStack stack) { m_8061_(slot(hand), stack); }
    private static EquipmentSlot slot(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND; }

    /** Starts using the stack in the hand for its use duration; the tick that ends it calls m_8095_. */
    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_() || m_6117_()) return;
        useItem = stack;
        // No LivingEntityUseItemEvent.Start or Tick is posted, unlike Forge, whose Start event can
        // change the duration or stop the use.
        useItemRemaining = stack.m_41779_();
    }
    public boolean m_6117_() { return !useItem.m_41619_(); }
    public ItemStack m_21211_() { return useItem; }
    public void m_5810_() { useItem = ItemStack.f_41583_; }
    /** Finishes the item use and posts LivingEntityUseItemEvent.Finish with the stack as it was before. */
    protected void m_8095_() {
        ItemStack before = useItem.m_41777_();
        // The stack this returns is dropped and the hand keeps the used one, unlike Minecraft,
        // which puts the returned stack in the hand.
        useItem.m_41671_(m_9236_(), this);
        m_5810_();
        MinecraftForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Finish(this, before));
    }

    public boolean m_21255_() { return false; }
    /** Lifts the entity by the jump power and posts LivingJumpEvent. */
    public void m_6135_() {
        m_20334_(m_20184_().f_82479_, 0.42, m_20184_().f_82481_);
        f_19812_ = true;
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(this));
    }
    /** Posts LivingFallEvent (cancelled: no damage), then hurts for ceil((distance - 3) x multiplier). */
    public boolean m_142535_(float distance, float multiplier, DamageSource source) {
        LivingFallEvent fall = new LivingFallEvent(this, distance, multiplier);
        if (MinecraftForge.EVENT_BUS.post(fall)) return false;
        // Jump Boost does not lower this, unlike Minecraft; distance 5 and multiplier 1 give
        // ceil(2) = 2.
        int damage = (int) Math.ceil((fall.getDistance() - 3.0F) * fall.getDamageMultiplier());
        return damage > 0 && m_6469_(source, damage);
    }

    /**
     * Forge's damage flow: LivingAttackEvent (a melee hit first rolls AttributesLib's dodge), LivingHurtEvent,
     * LivingDamageEvent (no absorption in the host), then the health loss; at 0 health m_6667_ dies.
     */
    @Override public boolean m_6469_(DamageSource source, float amount) {
        if (m_6673_(source) || m_9236_().f_46443_ || !m_6084_()) return false;
        boolean melee = source.m_7640_() instanceof LivingEntity && source.m_7640_() == source.m_7639_();
        LivingAttackEvent attack = new LivingAttackEvent(this, source);
        if (melee ? AttributeEvents.post(this, attack) : MinecraftForge.EVENT_BUS.post(attack)) return false;
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(hurt) || hurt.getAmount() <= 0) return false;
        // Armor and Resistance never lower the amount between the two events, and no
        // invulnerability ticks block repeat hits, unlike Minecraft.
        LivingDamageEvent damage = new LivingDamageEvent(this, source, hurt.getAmount());
        if (MinecraftForge.EVENT_BUS.post(damage)) return false;
        if (damage.getAmount() > 0) m_21153_(health - damage.getAmount());
        if (health <= 0) m_6667_(source);
        return true;
    }

    /**
     * Posts LivingDeathEvent (cancelled: stays at its health), LootingLevelEvent, LivingDropsEvent (drops go to the
     * level unless cancelled) and LivingExperienceDropEvent; a non-player is then discarded.
     */
    public void m_6667_(DamageSource source) {
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
        LootingLevelEvent looting = new LootingLevelEvent(this, source, 0);
        MinecraftForge.EVENT_BUS.post(looting);
        // No loot table fills this list, and the looting level goes unused.
        List<ItemEntity> drops = new ArrayList<>();
        if (!MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(this, source, drops))) drops.forEach(m_9236_()::m_7967_);
        // Experience drops on any death, not just one a player caused, and at once, unlike
        // Minecraft, which waits until the death animation ends.
        LivingExperienceDropEvent xp = new LivingExperienceDropEvent(this, this instanceof Mob mob ? mob.f_21364_ : 0);
        if (!MinecraftForge.EVENT_BUS.post(xp) && xp.getDroppedExperience() > 0)
            m_9236_().m_7967_(new ExperienceOrb(m_9236_(), m_20185_(), m_20186_(), m_20189_(), xp.getDroppedExperience()));
        if (!(this instanceof Player)) m_146870_();
    }
}

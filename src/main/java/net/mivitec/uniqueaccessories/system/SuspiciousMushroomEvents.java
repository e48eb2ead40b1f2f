package net.mivitec.uniqueaccessories.system;

import net.mivitec.uniqueaccessories.registry.UAItems;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import top.theillusivec4.curios.api.CuriosApi;

/**
 * Wearers of the Suspicious Mushroom deal more damage while carrying a negative effect. Gaining
 * one starts a timed healing window, which is followed by a cooldown.
 */
@Mod.EventBusSubscriber(modid = "uniqueaccessories", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SuspiciousMushroomEvents {
    private static final String TAG_REGEN_UNTIL = "ua_sm_regen_until";
    private static final String TAG_NEXT_PULSE = "ua_sm_next_pulse";
    private static final String TAG_COOLDOWN = "ua_sm_cd_until";

    /**
     * From an effect gained at tick T, pulses fall at T+40, 80, 120, 160 and 200, which gives 5
     * HP. The window closes at T+201, and the cooldown runs to T+399. If the entity is not ticking
     * when the window ends, the cooldown counts from its first tick afterwards.
     */
    private static final int PULSE_INTERVAL = 40; // 2s between +1 HP pulses
    private static final int DURATION = 201; // length of the regeneration window
    private static final int COOLDOWN = 198; // cooldown, scheduled after the window ends

    private static boolean hasMushroom(LivingEntity e) {
        return CuriosApi.getCuriosInventory(e)
                .map(handler -> !handler.findCurios(st -> st.m_150930_(UAItems.SUSPICIOUS_MUSHROOM.get())).isEmpty())
                .orElse(false);
    }

    // +15% damage when attacker has at least one negative effect
    @SubscribeEvent(priority = EventPriority.HIGHEST, receiveCanceled = true)
    public static void onLivingHurt(LivingHurtEvent e) {
        if (e.getEntity().m_9236_().f_46443_) return;
        DamageSource src = e.getSource();
        Entity direct = src.m_7640_();
        Entity trueSrc = src.m_7639_();
        // Only the source entity, or failing that the direct entity, counts as the attacker.
        // Unlike StillBeatingHeartEvents, projectile owners are not looked up.
        LivingEntity attacker = null;
        if (trueSrc instanceof LivingEntity le) attacker = le;
        else if (direct instanceof LivingEntity le2) attacker = le2;
        if (attacker == null || !attacker.m_6084_() || attacker.m_5833_()) return;
        if (!hasMushroom(attacker)) return;
        // Check negative effects
        boolean hasNegative = false;
        for (MobEffectInstance inst : attacker.m_21220_()) {
            // Any effect not flagged beneficial counts as negative, the same test onEffectAdded
            // uses.
            if (inst != null && !inst.m_19544_().m_19486_()) { hasNegative = true; break; }
        }
        if (!hasNegative) return;
        double bonus = 0.15; // +15%
        if (bonus <= 0) return;
        float base = e.getAmount();
        // For example, 10 becomes 11.5.
        e.setAmount((float)(base * (1.0 + bonus)));
    }

    @SubscribeEvent
    public static void onEffectAdded(MobEffectEvent.Added e) {
        LivingEntity le = e.getEntity();
        if (le.m_9236_().f_46443_) return;
        if (!(le.m_9236_() instanceof ServerLevel sl)) return;
        if (!le.m_6084_() || le.m_5833_()) return;
        if (!hasMushroom(le)) return;
        MobEffectInstance inst = e.getEffectInstance();
        if (inst == null || inst.m_19544_().m_19486_()) return; // only negative effects
        long now = sl.m_46467_();
        CompoundTag pd = le.getPersistentData();
        // If on cooldown, ignore applying a new window
        long cdUntil = pd.m_128454_(TAG_COOLDOWN);
        // Missing tags read as 0, so an entity with no history starts a window at once.
        if (now < cdUntil) return;
        // If already regenerating, don't restart; keep current window
        long regenUntil = pd.m_128454_(TAG_REGEN_UNTIL);
        // New negative effects during a window neither extend nor restart it.
        if (now < regenUntil) return;
        // Start a new 10s regeneration window with pulses every 2s (+1 HP)
        pd.m_128356_(TAG_REGEN_UNTIL, now + DURATION); // duration window
        pd.m_128356_(TAG_NEXT_PULSE, now + PULSE_INTERVAL);
    }

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent e) {
        LivingEntity le = e.getEntity();
        if (le.m_9236_().f_46443_) return;
        if (!(le.m_9236_() instanceof ServerLevel sl)) return;
        if (!le.m_6084_() || le.m_5833_()) return;
        CompoundTag pd = le.getPersistentData();
        long now = sl.m_46467_();

        // A missing tag reads as 0 and means no window, which is why the end branch below requires
        // regenUntil > 0.
        long regenUntil = pd.m_128454_(TAG_REGEN_UNTIL);
        if (now <= 0) return; // invalid

        // Currently in a regen window
        if (now < regenUntil) {
            // If Curio missing during window => stop immediately and start cooldown
            if (!hasMushroom(le)) {
                // Removing the mushroom mid-window ends the window and starts the same cooldown as
                // a natural end.
                pd.m_128473_(TAG_REGEN_UNTIL);
                pd.m_128473_(TAG_NEXT_PULSE);
                pd.m_128356_(TAG_COOLDOWN, now + COOLDOWN);
                return;
            }
            // Regen window active: pulse every 2s (1 HP)
            long next = pd.m_128454_(TAG_NEXT_PULSE);
            // Pulses happen only on ticks. After missed ticks, one pulse fires and the next is
            // scheduled from now, so missed pulses are not made up.
            if (now >= next) {
                // Pulse 1 HP
                le.m_5634_(1.0F);
                pd.m_128356_(TAG_NEXT_PULSE, now + PULSE_INTERVAL);
            }
            return;
        }

        // If we reached here, either no window or it has ended this tick
        if (regenUntil > 0 && now >= regenUntil) {
            // Window just ended: start cooldown
            pd.m_128356_(TAG_COOLDOWN, now + COOLDOWN);
            // Clear tags to prevent re-trigger until cooldown passes
            pd.m_128473_(TAG_REGEN_UNTIL);
            pd.m_128473_(TAG_NEXT_PULSE);
        }
    }
}

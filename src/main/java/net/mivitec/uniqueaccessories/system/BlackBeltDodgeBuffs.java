/*
 * Gives a Black Belt wearer a short buff after a dodge reported by AttributeEvents.isDodging, for
 * both melee attacks and projectile hits. grantBuff stores an expiry game time in the entity's
 * persistent data and applies two attribute modifiers under fixed UUIDs. The player tick handler
 * compares that time with the level's game time and, once it has passed, removes both modifiers
 * and the tag. The tag and the UUIDs are the only state linking grant and removal.
 */
package net.mivitec.uniqueaccessories.system;

import dev.shadowsoffire.attributeslib.impl.AttributeEvents;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.mivitec.uniqueaccessories.registry.UAItems;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import top.theillusivec4.curios.api.CuriosApi;

@Mod.EventBusSubscriber(modid = "uniqueaccessories", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class BlackBeltDodgeBuffs {

    /**
     * Name-based UUIDs come out the same on every run, so the tick handler can find and remove the
     * modifiers by id.
     */
    public static final UUID UUID_AD = UUID.nameUUIDFromBytes("ua:black_belt:dodge_ad".getBytes(StandardCharsets.UTF_8));
    public static final UUID UUID_MS = UUID.nameUUIDFromBytes("ua:black_belt:dodge_ms".getBytes(StandardCharsets.UTF_8));
    /**
     * Stores the absolute game time at which the buff ends; a value of 0 is treated as no buff.
     */
    public static final String TAG_UNTIL = "ua_bb_dodge_until";
    /**
     * 100 ticks.
     */
    public static final int DURATION_TICKS = 5 * 20;

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent e) {
        if (e.phase != TickEvent.Phase.END) return;
        Player p = e.player;
        if (p.m_9236_().f_46443_) return;

        CompoundTag tag = p.getPersistentData();
        long until = tag.m_128454_(TAG_UNTIL);
        // Players who never dodged, or whose buff was already cleared, stop here each tick.
        if (until == 0L) return;

        long now = p.m_9236_().m_46467_();
        // Example: a dodge at game time 1000 stores 1100, so removal happens on the first END tick
        // with time 1100 or later.
        if (now >= until) {
            AttributeInstance ad = p.m_21051_(Attributes.f_22281_);
            if (ad != null && ad.m_22111_(UUID_AD) != null) ad.m_22120_(UUID_AD);

            AttributeInstance ms = p.m_21051_(Attributes.f_22279_);
            if (ms != null && ms.m_22111_(UUID_MS) != null) ms.m_22120_(UUID_MS);
            // Removing the tag makes later ticks return at the zero check instead of re-checking
            // the attributes.
            p.getPersistentData().m_128473_(TAG_UNTIL);
        }
    }

    // Melee: grants the buff when a Black Belt holder dodges an attack.
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onMelee(LivingAttackEvent e) {
        LivingEntity target = e.getEntity();
        if (target.m_9236_().f_46443_) return;
        if (!isBlackBeltHolder(target)) return;

        if (AttributeEvents.isDodging(target)) {
            grantBuff(target);
        }
    }

    // Projectile: grants the buff when a Black Belt holder dodges a projectile hit.
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onProjectile(ProjectileImpactEvent e) {
        if (e.getProjectile().m_9236_().f_46443_) return;

        LivingEntity target = null;
        // Only entity hits on a LivingEntity can grant the buff; block hits and other entities
        // leave target null.
        if (e.getRayTraceResult() instanceof EntityHitResult hit &&
                hit.m_82443_() instanceof LivingEntity le) {
            target = le;
        }
        if (target == null) return;
        if (!isBlackBeltHolder(target)) return;

        if (AttributeEvents.isDodging(target)) {
            grantBuff(target);
        }
    }


    private static boolean isBlackBeltHolder(LivingEntity e) {
        if (e instanceof Player p) {
            return CuriosApi.getCuriosInventory(p)
                    .map(inv -> !inv.findCurios(st -> st.m_150930_(UAItems.BLACK_BELT.get())).isEmpty())
                    .orElse(false);
        }
        return false;
    }

    /**
     * Each new dodge resets the expiry to now + 100 and replaces both modifiers, so repeated
     * dodges extend the buff rather than stacking it.
     */
    private static void grantBuff(LivingEntity e) {
        if (!(e.m_9236_() instanceof ServerLevel serverLevel)) return;
        long now  = serverLevel.m_46467_();
        long until = now + DURATION_TICKS;
        e.getPersistentData().m_128356_(TAG_UNTIL, until);
        // Flat +4.0 under UUID_AD.
        setTransient(e.m_21051_(Attributes.f_22281_), UUID_AD, "ua.black_belt.dodge.ad", 4.0, AttributeModifier.Operation.ADDITION);
        // MULTIPLY_BASE adds 20% of the attribute's base value, for example 0.1 base becomes 0.12.
        setTransient(e.m_21051_(Attributes.f_22279_), UUID_MS, "ua.black_belt.dodge.ms", 0.20, AttributeModifier.Operation.MULTIPLY_BASE);
    }

    /**
     * Removing any modifier with the same id first keeps at most one copy of each buff; a null
     * instance is skipped.
     */
    private static void setTransient(AttributeInstance inst, UUID id, String name, double val, AttributeModifier.Operation op) {
        if (inst == null) return;
        if (inst.m_22111_(id) != null) inst.m_22120_(id);
        inst.m_22118_(new AttributeModifier(id, name, val, op));
    }
}

/*
 * Summons short-lived, strengthened bees to defend any living entity that wears the
 * UAItems.ROYAL_HONEYCOMB curio and is hurt, and then runs those bees through their lifetime.
 * onHurt applies the royal-bee damage rules and, for a wearer, calls spawnRoyalBeeTowards to
 * create a bee aimed at the attacker. onBeeTick enforces each bee's despawn time and steers it
 * back to its stored target, and onExperienceDrop zeroes its experience. All state lives in entity
 * persistent-data tags: the wearer keeps a spawn cooldown, and each bee keeps the royal flag,
 * owner, target, despawn time and no-experience flag written in spawnRoyalBeeTowards.
 */
package net.mivitec.uniqueaccessories.system;

import java.util.UUID;

import net.mivitec.uniqueaccessories.registry.UAItems;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Bee;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingExperienceDropEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import top.theillusivec4.curios.api.CuriosApi;

@Mod.EventBusSubscriber(modid = "uniqueaccessories", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class RoyalHoneycombEvents {

    /**
     * Fixed modifier UUIDs, one per attribute, let spawnRoyalBeeTowards find and remove an
     * existing bonus before adding it, so each bonus is applied at most once per bee.
     */
    private static final UUID BEE_AD_UUID = UUID.fromString("3a2c9e44-6f8a-4155-9b5a-9b3a0f1a1001");
    private static final UUID BEE_MS_UUID = UUID.fromString("9f0b2f77-0c3e-48a2-91b7-7f3d2c2b2002");
    private static final UUID BEE_FS_UUID = UUID.fromString("5b7a1f10-9a3d-4f5c-8e44-0ab2cc3c3003");

    /**
     * TAG_COOLDOWN is stored on the wearer; every other key here is stored on the spawned bee.
     */
    private static final String TAG_TARGET = "fa_target";
    private static final String TAG_ROYAL_BEE = "fa_royal_bee";
    private static final String TAG_DESPAWN_AT = "fa_despawn_at";
    private static final String TAG_BEE_NO_XP = "fa_no_xp";
    private static final String TAG_COOLDOWN = "fa_bee_cd";
    private static final String TAG_OWNER = "fa_owner";

    /**
     * Minimum game-time gap between spawns for one wearer: after a spawn at time 100, readyAt
     * becomes 110, and hits at 101 to 109 spawn nothing.
     */
    private static final int COOLDOWN_TICKS = 10;
    /**
     * Serves both as the despawn offset stored on the bee and as the m_7870_ value set at spawn.
     */
    private static final int BEE_LIFETIME_TICKS = 160;

    private static final int ROYAL_BEE_WITHER_TICKS = 400;
    private static final int ROYAL_BEE_WITHER_AMP = 0;

    /**
     * Emits 12 ParticleTypes.f_123759_ particles at the entity's mid height (m_20186_ plus half of
     * m_20206_); onBeeTick calls it just before removing an expired bee.
     */
    private static void spawnDeathSmoke(ServerLevel level, Entity e) {
        level.m_8767_(ParticleTypes.f_123759_, e.m_20185_(), e.m_20186_() + e.m_20206_() * 0.5, e.m_20189_(),
                12, 0.2, 0.2, 0.2, 0.02);
    }

    @SubscribeEvent
    public static void onHurt(LivingHurtEvent e) {
        LivingEntity victim = e.getEntity();
        // Returns early when f_46443_ is set, which is also what makes the later cast to
        // ServerLevel hold.
        if (victim.m_9236_().f_46443_) return;

        // Owners cannot hurt their own royal bees
        if (victim instanceof Bee bee && isRoyalBee(bee)) {
            // Cancelling here ends the handler, so none of the later rules run for that hit.
            LivingEntity attacker = resolveAttacker(e);
            // A bee without an owner tag yields null, which equals never matches, so such hits go
            // through.
            if (attacker != null && attacker.m_20148_().equals(getOwnerUUID(bee))) {
                e.setCanceled(true);
                return;
            }
        }

        // Runs before the curio check, so any victim other than the bee's owner gets the effect
        // for ROYAL_BEE_WITHER_TICKS (400) ticks at amplifier 0, provided it passes m_6084_.
        Entity direct = e.getSource().m_7640_();
        if (direct instanceof Bee directBee && isRoyalBee(directBee)) {
            UUID owner = getOwnerUUID(directBee);
            if (!victim.m_20148_().equals(owner) && victim.m_6084_()) {
                victim.m_7292_(new MobEffectInstance(
                        MobEffects.f_19615_,
                        ROYAL_BEE_WITHER_TICKS,
                        ROYAL_BEE_WITHER_AMP,
                        true, true, true
                ));
            }
        }

        // Resolved again because the earlier lookup only exists inside the bee branch above.
        LivingEntity attacker = resolveAttacker(e);
        // Damage with no living source, or self-inflicted damage, spawns nothing.
        if (attacker == null || attacker == victim) return;
        // Hits from royal bees never spawn more bees, which prevents bees triggering further bees.
        if (attacker instanceof Bee attackerBee && isRoyalBee(attackerBee)) return;

        // Only the victim's curios are searched; an absent curios inventory counts as not
        // equipped.
        boolean hasHoneycomb = CuriosApi.getCuriosInventory(victim)
                .map(handler -> !handler.findCurios(st -> st.m_150930_(UAItems.ROYAL_HONEYCOMB.get())).isEmpty())
                .orElse(false);
        if (!hasHoneycomb) return;

        long now = victim.m_9236_().m_46467_();
        CompoundTag tag = victim.getPersistentData();
        long readyAt = tag.m_128454_(TAG_COOLDOWN);
        if (now < readyAt) return;
        // The cooldown is written before spawning, so a spawn that returns early because the bee
        // could not be created still uses up the cooldown.
        tag.m_128356_(TAG_COOLDOWN, now + COOLDOWN_TICKS);

        spawnRoyalBeeTowards((ServerLevel) victim.m_9236_(), victim, attacker);
    }

    @SubscribeEvent
    public static void onBeeTick(LivingEvent.LivingTickEvent e) {
        // This handler runs for every living entity each tick, so the three cheap filters come
        // first.
        if (!(e.getEntity() instanceof Bee bee)) return;
        if (bee.m_9236_().f_46443_) return;
        if (!isRoyalBee(bee)) return;

        ServerLevel level = (ServerLevel) bee.m_9236_();
        long time = level.m_46467_();
        CompoundTag pd = bee.getPersistentData();

        // Expiry is checked before any targeting: once game time reaches TAG_DESPAWN_AT, the bee
        // is removed via m_146870_ and nothing else runs.
        if (pd.m_128454_(TAG_DESPAWN_AT) <= time) {
            spawnDeathSmoke(level, bee);
            bee.m_146870_();
            return;
        }

        // Never let the bee target its owner
        UUID owner = getOwnerUUID(bee);
        // If the current target is the owner, all three targeting values are cleared and curTgt is
        // set to null, so the stored-target fallback below can pick another target.
        LivingEntity curTgt = bee.m_5448_();
        if (owner != null && curTgt != null && owner.equals(curTgt.m_20148_())) {
            bee.m_6710_(null);
            bee.m_6925_(null);
            bee.m_7870_(0);
            curTgt = null;
        }

        // Falls back to the UUID stored at spawn; m_8791_ only finds entities in this level, and
        // the owner is rejected again here.
        if ((curTgt == null || !curTgt.m_6084_()) && pd.m_128403_(TAG_TARGET)) {
            Entity ent = level.m_8791_(pd.m_128342_(TAG_TARGET));
            if (ent instanceof LivingEntity tgt && (owner == null || !tgt.m_20148_().equals(owner))) {
                curTgt = tgt;
                bee.m_6710_(tgt);
            }
        }

        // Refreshes the chase every tick. The m_7870_ value is never lowered below 20: 5 becomes
        // 20, while 140 stays 140.
        if (curTgt != null && curTgt.m_6084_()) {
            bee.m_21561_(true);
            bee.m_6925_(curTgt.m_20148_());
            bee.m_7870_(Math.max(bee.m_6784_(), 20));
        }
    }

    @SubscribeEvent
    public static void onExperienceDrop(LivingExperienceDropEvent e) {
        LivingEntity dead = e.getEntity();
        // Matches any bee with TAG_BEE_NO_XP set, which spawnRoyalBeeTowards sets on every royal
        // bee.
        if (dead instanceof Bee bee && bee.getPersistentData().m_128471_(TAG_BEE_NO_XP)) {
            e.setDroppedExperience(0);
        }
    }

    /**
     * Royal status comes only from this tag, so any bee carrying it is handled by every handler
     * here.
     */
    private static boolean isRoyalBee(Bee bee) {
        return bee.getPersistentData().m_128471_(TAG_ROYAL_BEE);
    }

    private static UUID getOwnerUUID(Bee bee) {
        CompoundTag pd = bee.getPersistentData();
        // Returns null when no owner is stored; callers treat null as having no owner to protect.
        return pd.m_128403_(TAG_OWNER) ? pd.m_128342_(TAG_OWNER) : null;
    }

    private static void spawnRoyalBeeTowards(ServerLevel level, LivingEntity owner, LivingEntity target) {
        Bee bee = EntityType.f_20550_.m_20615_(level);
        if (bee == null) return;

        // (draw - 0.5) * 2.0 shifts x and z randomly, so a draw of 0.75 gives +0.5 blocks; y sits
        // at 60% of the owner's m_20206_ above m_20186_.
        double ox = owner.m_20185_() + (owner.m_217043_().m_188500_() - 0.5) * 2.0;
        double oy = owner.m_20186_() + owner.m_20206_() * 0.6;
        double oz = owner.m_20189_() + (owner.m_217043_().m_188500_() - 0.5) * 2.0;
        bee.m_7678_(ox, oy, oz, owner.m_146908_(), 0.0F);

        // The target is also stored under TAG_TARGET below, so onBeeTick can restore it after the
        // live target is lost.
        bee.m_6710_(target);
        bee.m_21561_(true);
        bee.m_6925_(target.m_20148_());
        bee.m_7870_(BEE_LIFETIME_TICKS);

        long now = level.m_46467_();
        CompoundTag pd = bee.getPersistentData();
        pd.m_128379_(TAG_ROYAL_BEE, true);
        // With now at 1000, the bee despawns on the first tick where game time is 1160 or later.
        pd.m_128356_(TAG_DESPAWN_AT, now + BEE_LIFETIME_TICKS);
        pd.m_128379_(TAG_BEE_NO_XP, true);
        pd.m_128362_(TAG_OWNER, owner.m_20148_());
        pd.m_128362_(TAG_TARGET, target.m_20148_());

        // Attack gets +5.0 by ADDITION; both speeds get MULTIPLY_TOTAL 0.20 further down.
        AttributeInstance attackDamage = bee.m_21051_(Attributes.f_22281_);
        if (attackDamage != null) {
            if (attackDamage.m_22111_(BEE_AD_UUID) != null) attackDamage.m_22120_(BEE_AD_UUID);
            attackDamage.m_22118_(new AttributeModifier(BEE_AD_UUID, "fa.royal_bee.attack_bonus", 5.0, AttributeModifier.Operation.ADDITION));
        }
        AttributeInstance moveSpeed = bee.m_21051_(Attributes.f_22279_);
        if (moveSpeed != null) {
            if (moveSpeed.m_22111_(BEE_MS_UUID) != null) moveSpeed.m_22120_(BEE_MS_UUID);
            moveSpeed.m_22118_(new AttributeModifier(BEE_MS_UUID, "fa.royal_bee.move_speed", 0.20, AttributeModifier.Operation.MULTIPLY_TOTAL));
        }
        AttributeInstance flyingSpeed = bee.m_21051_(Attributes.f_22280_);
        if (flyingSpeed != null) {
            if (flyingSpeed.m_22111_(BEE_FS_UUID) != null) flyingSpeed.m_22120_(BEE_FS_UUID);
            flyingSpeed.m_22118_(new AttributeModifier(BEE_FS_UUID, "fa.royal_bee.flying_speed", 0.20, AttributeModifier.Operation.MULTIPLY_TOTAL));
        }
        AttributeInstance maxHealth = bee.m_21051_(Attributes.f_22276_);
        if (maxHealth != null) {
            // Sets the base to 30.0, then sets health from m_22135_ of the same attribute, so the
            // bee starts at the raised value.
            maxHealth.m_22100_(30.0);
            bee.m_21153_((float) maxHealth.m_22135_());
        }

        // The bee joins the level only after all tags and modifiers are in place, so onBeeTick
        // never sees it untagged.
        level.m_7967_(bee);
    }

    /**
     * Prefers a living m_7639_, then a living m_7640_; a projectile's living m_19749_ overrides
     * both.
     */
    private static LivingEntity resolveAttacker(LivingHurtEvent e) {
        Entity src = e.getSource().m_7639_();
        Entity direct = e.getSource().m_7640_();
        LivingEntity attacker = null;
        if (src instanceof LivingEntity livingSrc) attacker = livingSrc;
        if (attacker == null && direct instanceof LivingEntity livingDirect) attacker = livingDirect;
        if (direct instanceof Projectile proj) {
            Entity owner = proj.m_19749_();
            if (owner instanceof LivingEntity livingOwner) attacker = livingOwner;
        }
        return attacker;
    }
}

/*
 * Exercises the combat accessories in a live level: each test equips one item on the shared
 * player, most spawn vanilla mobs through the wolf helper, and then exact health, attribute,
 * effect or entity counts are asserted. The tests deal damage from the level's damage sources and
 * read the resulting state right away. Timed behaviour is checked by ticking the level a known
 * number of steps and asserting just before and just after each boundary. Tests that change a
 * config chance do so inside try and put the default back in finally, because the config is shared
 * by every test.
 */
package net.mivitec.uniqueaccessories.combat;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.mivitec.uniqueaccessories.TestHost;
import net.mivitec.uniqueaccessories.config.UAConfig;
import net.mivitec.uniqueaccessories.registry.UAItems;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Bee;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.projectile.Snowball;

import org.junit.jupiter.api.Test;

class CombatAccessoriesTest extends TestHost {
    /**
     * Damage sources are taken once from the level and shared by every test in the class.
     */
    final DamageSources ds = level.m_269111_();

    Wolf wolf(double z) {
        // Spawns at x 0.5, height 64 and the given z; callers pass 3.5 for a wolf next to the
        // player and larger z for the distance checks.
        Wolf w = EntityType.f_20499_.m_20615_(level);
        w.m_6034_(0.5, 64, z);
        level.m_7967_(w);
        return w;
    }

    /** A melee hit of the player; returns the victim's health after it. */
    float hit(LivingEntity e, float amount) {
        // Health is read right after the hit, so tests assert what remains; the damage taken is
        // the drop between two calls.
        e.m_6469_(ds.m_269075_(player), amount);
        return e.m_21223_();
    }

    /**
     * A fresh 1000-tick effect at amplifier 0 for each call.
     */
    static MobEffectInstance effect(MobEffect e) { return new MobEffectInstance(e, 1000, 0, false, true, true); }

    // J29
    @Test
    void ankletRefusesHarmfulEffects() {
        equip(player, "feet", UAItems.ANKLET_OF_FORTUNE);
        try {
            // Chance 1 makes the refusal certain: the harmful effect is rejected and the add call
            // returns false, while the anonymous beneficial effect is still accepted.
            UAConfig.COMMON.ankletOfFortuneDebuffNegateChance.set(1.0);
            assertFalse(player.m_7292_(effect(MobEffects.f_19614_)));
            assertTrue(player.m_7292_(effect(new MobEffect(MobEffectCategory.BENEFICIAL, 0) {})));
            // At chance 0 a harmful effect must go through.
            UAConfig.COMMON.ankletOfFortuneDebuffNegateChance.set(0.0);
            assertTrue(player.m_7292_(effect(MobEffects.f_19613_)));
        } finally {
            // Restores 0.5 even when an assertion fails, so later tests see the default chance.
            UAConfig.COMMON.ankletOfFortuneDebuffNegateChance.set(0.5);
        }
    }

    // J30: at dodge chance 1 (the belt's own 0.15 is checked in J08) the first melee hit, then the
    // first projectile, is dodged.
    @Test
    void blackBeltDodgeBuffs() {
        // Set before equipping so the first hit is dodged for certain.
        UAConfig.COMMON.blackBeltDodgeChance.set(1.0);
        try {
            equip(player, "belt", UAItems.BLACK_BELT);
            tick(1);
            Wolf w = wolf(3.5);
            // The dodge also starts a buff: f_22281_ goes from 1 to 5 and f_22279_ from 0.1 to
            // 0.12.
            player.m_6469_(ds.m_269333_(w), 1);
            assertEquals(20, player.m_21223_()); // the dodged hit did nothing
            assertEquals(5, player.m_21133_(Attributes.f_22281_), 1e-9);
            assertEquals(0.12, player.m_21133_(Attributes.f_22279_), 1e-6);
            // The buff lasts 100 ticks: still on after 99 more, gone after the 100th.
            tick(99);
            assertEquals(5, player.m_21133_(Attributes.f_22281_), 1e-9);
            tick(1);
            assertEquals(1, player.m_21133_(Attributes.f_22281_), 1e-9);
            assertEquals(0.1, player.m_21133_(Attributes.f_22279_), 1e-6);

            // A snowball owned by the wolf, moving toward lower z at speed 3, is ticked once; its
            // dodge starts the buff again.
            Snowball s = new Snowball(level, w);
            s.m_20334_(0, 0, -3);
            s.m_8119_();
            assertEquals(5, player.m_21133_(Attributes.f_22281_), 1e-9);
            // Taking the belt off ends a running buff on the next tick instead of waiting out the
            // 100 ticks.
            unequip(player, "belt");
            tick(1);
            assertEquals(1, player.m_21133_(Attributes.f_22281_), 1e-9);
            assertEquals(0.1, player.m_21133_(Attributes.f_22279_), 1e-6);
        } finally {
            // Puts back the default 0.15 that J08 relies on.
            UAConfig.COMMON.blackBeltDodgeChance.set(0.15);
        }
    }

    // J32: the wolf looks along +z, the player stands behind it at lower z.
    @Test
    void bloodyKnifeHitsFromBehind() {
        equip(player, "charm", UAItems.BLOODY_KNIFE);
        Wolf w = wolf(3.5);
        // From behind, a 5-point hit costs 1.5 more than from the front: after turning, the same
        // hit takes health from 13.5 to exactly 8.5.
        assertEquals(13.5, hit(w, 5), 1e-4);
        w.m_146922_(180); // faces the player
        assertEquals(8.5, hit(w, 5), 1e-4);
    }

    // J33: cost 2 levels per point saved.
    @Test
    void burningSoulSpendsLevelsToSurvive() {
        equip(player, "charm", UAItems.BURNING_SOUL);
        Wolf w = wolf(3.5);
        // Worked case: 8 damage on 5 health would leave -3; ending at 1 saves 4 points, which at 2
        // levels each costs 8 of the 10 levels.
        player.m_21153_(5);
        player.f_36078_ = 10;
        player.m_6469_(ds.m_269333_(w), 8);
        assertEquals(1, player.m_21223_());
        assertEquals(2, player.f_36078_);
        player.m_21153_(5);
        player.m_6469_(ds.m_269333_(w), 4.5F); // leaves 0.5: not lethal, nothing spent
        assertEquals(0.5F, player.m_21223_());
        assertEquals(2, player.f_36078_);
        player.m_21153_(5);
        // The same lethal hit would now need 8 levels but only 2 are left, so none are spent and
        // the player dies.
        player.m_6469_(ds.m_269333_(w), 8);
        assertEquals(0, player.m_21223_());
        assertEquals(2, player.f_36078_);
    }

    // J37
    @Test
    void ninjutsuStealthWhileSneaking() {
        equip(player, "charm", UAItems.NINJUTSU_MANUAL);
        // While sneaking, the three sources below do nothing, but the fourth still takes 3 health.
        player.m_20260_(true);
        player.m_6469_(ds.m_269047_(), 3);
        player.m_6469_(ds.m_269325_(), 3);
        player.m_6469_(ds.m_269555_(), 3);
        assertEquals(20, player.m_21223_());
        player.m_6469_(ds.m_269264_(), 3);
        assertEquals(17, player.m_21223_());
        // 0.4 of the 32 follow range is 12.8, so while sneaking only the near wolf may take the
        // player as its target.
        Wolf far = wolf(20.5), near = wolf(10.5); // follow range 32: 12.8 allowed
        far.m_6710_(player);
        near.m_6710_(player);
        assertNull(far.m_5448_());
        assertSame(player, near.m_5448_());
        // Standing up removes both protections: the far wolf can target again and the first source
        // hurts.
        player.m_20260_(false);
        far.m_6710_(player);
        assertSame(player, far.m_5448_());
        player.m_6469_(ds.m_269047_(), 3);
        assertEquals(14, player.m_21223_());
    }

    // J40
    @Test
    void royalHoneycombSpawnsBee() {
        equip(player, "charm", UAItems.ROYAL_HONEYCOMB);
        Wolf w = wolf(3.5);
        player.m_6469_(ds.m_269333_(w), 1);
        // The second hit falls in the cooldown, so only one bee exists within 5 blocks.
        player.m_6469_(ds.m_269333_(w), 1); // cooldown
        List<Bee> bees = level.m_45976_(Bee.class, player.m_20191_().m_82400_(5));
        assertEquals(1, bees.size());
        Bee bee = bees.get(0);
        assertSame(w, bee.m_5448_());
        assertEquals(30, bee.m_21223_());
        assertEquals(7, bee.m_21133_(Attributes.f_22281_), 1e-9);
        // Health stays at 30 after the owner's 5-point hit.
        assertEquals(30, hit(bee, 5)); // owner cannot hurt it
        // The bee's hit gives the wolf the f_19615_ effect.
        w.m_6469_(ds.m_269333_(bee), 1);
        assertNotNull(w.m_21124_(MobEffects.f_19615_));
        // An attempt to retarget the bee onto the player is undone within one tick; it goes back
        // to the wolf.
        bee.m_6710_(player);
        tick(1);
        assertSame(w, bee.m_5448_());
        // The bee lives 160 ticks from spawning: still present after 1 + 158 ticks, removed on the
        // next.
        tick(158);
        assertFalse(bee.m_213877_());
        tick(1);
        assertTrue(bee.m_213877_());
        // A royal bee drops no experience; a plain bee killed beside it does.
        player.m_6469_(ds.m_269333_(w), 1);
        Bee plain = EntityType.f_20550_.m_20615_(level);
        plain.m_6034_(1.5D, 64.0D, 0.5D);
        level.m_7967_(plain);
        // Both bees in range take 100 damage from the same source; exactly one orb means only the
        // plain bee dropped experience.
        for (Bee b : level.m_45976_(Bee.class, player.m_20191_().m_82400_(5))) b.m_6469_(ds.m_269264_(), 100);
        assertEquals(1, level.m_45976_(ExperienceOrb.class, player.m_20191_().m_82400_(5)).size());
    }

    // J41
    @Test
    void rustyGuillotineOnWeakVictims() {
        equip(player, "charm", UAItems.RUSTY_GUILLOTINE_BLADE);
        Wolf w = wolf(3.5);
        // At 9 health a 2-point hit does plain damage (9 to 7); at 7 the next costs 3.6, that is
        // 1.8 times, so the bonus starts somewhere below 9.
        w.m_21153_(9);
        assertEquals(7, hit(w, 2), 1e-4);
        assertEquals(3.4, hit(w, 2), 1e-4);
    }

    // J43
    @Test
    void silverCatTailNegatesNonLethalFalls() {
        equip(player, "belt", UAItems.SILVER_CAT_TAIL);
        // At full health a 10-block fall would not kill, so it is negated.
        player.m_142535_(10, 1, ds.m_268989_());
        assertEquals(20, player.m_21223_());
        // Other damage is untouched: 7 points take health to 13.
        player.m_6469_(ds.m_269264_(), 7);
        assertEquals(13, player.m_21223_());
        player.m_21153_(5);
        // From 5 health the same fall is lethal and is not negated.
        player.m_142535_(10, 1, ds.m_268989_());
        assertEquals(0, player.m_21223_());
    }

    // J46
    @Test
    void soulGemHealsOnKill() {
        equip(player, "charm", UAItems.SOUL_GEM);
        player.m_21153_(10);
        Wolf w = wolf(3.5);
        w.m_21153_(1);
        hit(w, 5);
        // Killing the wolf with a melee hit heals 2, from 10 to 12.
        assertEquals(12, player.m_21223_());
        Wolf other = wolf(3.5);
        // A death not caused by the player heals nothing.
        other.m_6469_(ds.m_269264_(), 50);
        assertEquals(12, player.m_21223_());
    }

    // J47
    @Test
    void starvedWolfSkullHealsOnMelee() {
        equip(player, "charm", UAItems.STARVED_WOLF_SKULL);
        player.m_21153_(10);
        Wolf w = wolf(3.5);
        tick(10); // the heal stamp starts at tick 0
        hit(w, 1);
        assertEquals(11, player.m_21223_());
        // Nine ticks after the last heal the cooldown still blocks it; one more tick lifts it at
        // 10.
        tick(9);
        hit(w, 1);
        assertEquals(11, player.m_21223_());
        tick(1);
        // A projectile hit owned by the player does not heal; only melee does.
        w.m_6469_(ds.m_269390_(new Snowball(level, player), player), 1);
        assertEquals(11, player.m_21223_());
        hit(w, 1);
        assertEquals(12, player.m_21223_());
    }

    // J48: the heart's +2 attack damage does not matter here; the amount is given.
    @Test
    void stillBeatingHeartAtFullHealth() {
        equip(player, "charm", UAItems.STILL_BEATING_HEART);
        Wolf w = wolf(3.5);
        // At full health the 5-point hit does 1 more (20 to 14); at 19 health it does a plain 5
        // (14 to 9).
        assertEquals(14, hit(w, 5), 1e-4);
        player.m_21153_(19);
        assertEquals(9, hit(w, 5), 1e-4);
    }

    // J50
    @Test
    void suspiciousMushroomBonusAndRegen() {
        equip(player, "charm", UAItems.SUSPICIOUS_MUSHROOM);
        Wolf w = wolf(3.5);
        // With no harmful effect on the player there is no bonus: 10 damage leaves 10 of 20.
        assertEquals(10, hit(w, 10), 1e-4);
        player.m_21153_(10);
        // A harmful effect on the player raises the next hit by 15 percent, so 4 becomes 4.6 and
        // leaves 5.4; it also opens a regen window.
        player.m_7292_(effect(MobEffects.f_19614_));
        assertEquals(5.4, hit(w, 4), 1e-4);
        // The window heals 1 every 40 ticks: none at 39, the first at 40, then four more by 240,
        // for 15 in all.
        tick(39);
        assertEquals(10, player.m_21223_());
        tick(1);
        assertEquals(11, player.m_21223_());
        tick(200);
        assertEquals(15, player.m_21223_());
        player.m_7292_(effect(MobEffects.f_19613_)); // in the cooldown: no new window
        // A further 160 ticks pass with no heal.
        tick(160);
        assertEquals(15, player.m_21223_());
        player.m_7292_(effect(MobEffects.f_19597_)); // after it
        tick(40);
        assertEquals(16, player.m_21223_());
    }
}

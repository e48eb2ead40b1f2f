/*
 * Checks accessories that act through their per-tick work: each test equips an item into a Curios
 * slot via TestHost, advances the level with tick, then compares the player's attributes, health,
 * effects or motion, or nearby wolves' effects, with fixed numbers. Expected attribute values are
 * totals including the base, so a bonus is the difference from the unworn value. Most tests end by
 * unequipping and ticking again to show the item takes its bonuses back.
 */
package net.mivitec.uniqueaccessories.tick;

import static org.junit.jupiter.api.Assertions.*;

import dev.shadowsoffire.attributeslib.api.ALObjects;

import java.util.ArrayList;
import java.util.List;

import net.mivitec.uniqueaccessories.TestHost;
import net.mivitec.uniqueaccessories.registry.UAItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

/** J10-J18: accessories that act every tick, driven by level ticks through Curios. */
class TickAccessoriesATest extends TestHost {
    static final Attribute AD = Attributes.f_22281_, AS = Attributes.f_22283_, ARMOR = Attributes.f_22284_,
            SPEED = Attributes.f_22279_, KB = Attributes.f_22278_, DODGE = ALObjects.Attributes.DODGE_CHANCE.get(),
            CRIT = ALObjects.Attributes.CRIT_CHANCE.get(), ARROW = ALObjects.Attributes.ARROW_DAMAGE.get(),
            MINING = ALObjects.Attributes.MINING_SPEED.get();

    /**
     * Checks each listed attribute in turn against the matching expected number with a 1e-6
     * tolerance; exp must have at least as many entries as at, and the index in the message tells
     * which one failed.
     */
    void has(Attribute[] at, double... exp) {
        for (int i = 0; i < at.length; i++) assertEquals(exp[i], player.m_21133_(at[i]), 1e-6, "attribute " + i);
    }

    void speed(double v) { assertEquals(v, player.m_21133_(SPEED), 1e-6); }

    Wolf wolf(double x) {
        Wolf w = EntityType.f_20499_.m_20615_(level);
        w.m_6034_(x, 64, 0.5);
        level.m_7967_(w);
        return w;
    }

    // J10
    @Test
    void championshipBeltCountsEmptyArmorSlotsAndHand() {
        // Unworn the values are 0, 0.1, 0, 0, 1 and 4, so the belt's 16 armor, +0.02 speed, 0.4
        // knockback and 0.2 dodge fit 4, 0.005, 0.1 and 0.05 per empty armor slot, while +6 damage
        // and +2 attack speed come from the empty main hand.
        Attribute[] at = {ARMOR, SPEED, KB, DODGE, AD, AS};
        equip(player, "belt", UAItems.CHAMPIONSHIP_BELT);
        tick(1);
        has(at, 16, 0.12, 0.4, 0.2, 7, 6);
        player.m_8061_(EquipmentSlot.HEAD, new ItemStack(Items.f_42410_));
        player.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42410_));
        tick(1);
        // With one armor slot and the hand filled, three empty slots give 12, 0.115, 0.3 and 0.15,
        // and the hand bonuses vanish.
        has(at, 12, 0.115, 0.3, 0.15, 1, 4);
        unequip(player, "belt");
        tick(1);
        has(at, 0, 0.1, 0, 0, 1, 4);
    }

    // J11
    @Test
    void cursedDollCursesLivingEntitiesInRangeEvery400Ticks() {
        List<MobEffect> pool = List.of(MobEffects.f_19597_, MobEffects.f_19599_, MobEffects.f_19613_, MobEffects.f_19614_,
                MobEffects.f_19610_, MobEffects.f_19612_, MobEffects.f_19615_, MobEffects.f_19590_, MobEffects.f_19604_,
                MobEffects.f_216964_);
        Wolf near = wolf(40.5), far = wolf(60.5);
        // Wolves that already have every pool effect, longer than 400 ticks: none is replaced.
        List<Wolf> cursed = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            Wolf w = wolf(5.5 + i);
            for (MobEffect e : pool) w.m_7292_(new MobEffectInstance(e, 100000, 0, false, false, false));
            cursed.add(w);
        }
        equip(player, "charm", UAItems.CURSED_DOLL);
        tick(1);
        assertEquals(1, near.m_21220_().size());
        MobEffectInstance got = near.m_21220_().iterator().next();
        assertTrue(pool.contains(got.m_19544_()));
        // 399 left after one tick means the curse is given for 400 ticks, its own period, so it
        // runs out just as the next one is due.
        assertEquals(399, got.m_19557_());
        assertTrue(far.m_21220_().isEmpty());
        assertTrue(player.m_21220_().isEmpty()); // the wearer is spared
        // Each pre-set effect keeps amplifier 0 and over 90000 ticks: the curse did not shorten or
        // strengthen an effect the target already had.
        for (Wolf w : cursed) for (MobEffectInstance e : w.m_21220_()) {
            assertEquals(0, e.m_19564_());
            assertTrue(e.m_19557_() > 90000);
        }
        tick(399); // the first curse ran out; the next comes 400 ticks after the first
        assertTrue(near.m_21220_().isEmpty());
        tick(1);
        assertEquals(1, near.m_21220_().size());
    }

    // J12
    @Test
    void heroEmblemTiersFollowHealth() {
        Attribute[] at = {ARMOR, AD, SPEED, ARROW, DODGE, CRIT};
        equip(player, "charm", UAItems.HERO_EMBLEM);
        tick(1);
        // Full health is the lowest tier: 4 armor, +2 damage and +0.1 arrow damage over the unworn
        // 0, 1 and 1.
        has(at, 4, 3, 0.1, 1.1, 0, 0);
        player.m_21153_(10);
        tick(1);
        has(at, 4, 7, 0.12, 1.3, 0, 0);
        player.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 200, 0, false, true, true));
        player.m_21153_(1);
        tick(1);
        // At 1 health the top tier gives +12 damage, +0.6 arrow damage, 0.2 dodge and 0.2 crit,
        // and this tick removes the effect added just before it.
        has(at, 4, 13, 0.12, 1.6, 0.2, 0.2);
        assertTrue(player.m_21220_().isEmpty());
        player.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 200, 0, false, true, true));
        assertNull(player.m_21124_(MobEffects.f_19614_));
        player.m_21153_(20);
        tick(1);
        has(at, 4, 3, 0.1, 1.1, 0, 0);
        unequip(player, "charm");
        tick(1);
        has(at, 0, 1, 0.1, 1, 0, 0);
    }

    // J13
    @Test
    void lifeJacketHoldsWaistBelowSurfaceAndSneakingSinks() {
        for (int y = 60; y < 64; y++) level.m_46597_(new BlockPos(0, y, 0), Blocks.f_49990_.m_49966_());
        player.m_6034_(0.5, 61, 0.5);
        equip(player, "belt", UAItems.LIFE_JACKET_BELT);
        tick(2); // the first tick finds the player in water
        assertEquals(0.3125, player.m_20184_().f_82480_, 1e-6); // far below: lift capped at 0.25, x1.25
        player.m_6034_(0.5, 62.9, 0.5); // waist 63.8 = surface 64 - 0.2
        player.m_20334_(0, 0, 0);
        tick(1);
        assertEquals(0, player.m_20184_().f_82480_, 1e-6);
        player.m_20260_(true);
        tick(1);
        assertEquals(-0.08, player.m_20184_().f_82480_, 1e-6);
    }

    // J14
    @Test
    void masterNinjaTabiAddsSpeedWhileWorn() {
        equip(player, "feet", UAItems.MASTER_NINJA_TABI);
        tick(1);
        speed(0.115);
        unequip(player, "feet");
        tick(1);
        speed(0.1);
    }

    // J15
    @Test
    void moonStoneActsAtNight() { stone(UAItems.MOON_STONE, 18000, 6000); }

    // J16
    @Test
    void sunStoneActsByDay() { stone(UAItems.SUN_STONE, 6000, 18000); }

    /**
     * Shared by the moon and sun stones: on is a time of day at which the stone works and off one
     * at which it does not.
     */
    void stone(RegistryObject<Item> item, long on, long off) {
        Attribute[] at = {AD, AS, ARMOR, CRIT, ARROW, MINING};
        level.m_8615_(on);
        player.m_21153_(10);
        equip(player, "charm", item);
        tick(120); // heals when the tick count is a multiple of 120: once
        // Active: +4 damage, +1 attack speed, 4 armor, 0.2 crit, +0.2 arrow damage and +0.25
        // mining speed over the base 1, 4, 0, 0, 1 and 1.
        has(at, 5, 5, 4, 0.2, 1.2, 1.25);
        assertEquals(11, player.m_21223_());
        level.m_8615_(off);
        tick(120);
        // At the off time the bonuses drop and the next 120-tick heal is skipped, so health stays
        // 11.
        has(at, 1, 4, 0, 0, 1, 1);
        assertEquals(11, player.m_21223_());
        level.m_8615_(on);
        tick(1);
        has(at, 5, 5, 4, 0.2, 1.2, 1.25);
        assertEquals(12, player.m_21223_());
        unequip(player, "charm");
        tick(1);
        has(at, 1, 4, 0, 0, 1, 1);
    }

    // J17
    @Test
    void ninjutsuManualSpeedsUpSneaking() {
        equip(player, "charm", UAItems.NINJUTSU_MANUAL);
        player.m_20260_(true);
        tick(1);
        speed(0.3);
        player.m_20260_(false);
        tick(1);
        speed(0.1);
        // Unequipped while still sneaking, so the bonus has to go with the item and not only when
        // sneaking stops.
        player.m_20260_(true);
        tick(1);
        unequip(player, "charm");
        tick(1);
        speed(0.1);
    }

    // J18
    @Test
    void shinyStoneHealsAfterStandingStill() {
        player.m_21153_(10);
        equip(player, "charm", UAItems.SHINY_STONE);
        tick(70); // idle from game time 1: heals on game times divisible by 10 once idle 60 ticks
        assertEquals(11, player.m_21223_());
        player.m_6034_(1.5, 64, 0.5); // moved at 71: next heal at 140
        tick(69);
        assertEquals(11, player.m_21223_());
        tick(1);
        assertEquals(12, player.m_21223_());
        player.m_5706_(EntityType.f_20499_.m_20615_(level)); // attack at 140: heal at 200
        tick(50);
        assertEquals(12, player.m_21223_());
        player.f_8941_.leftClickBlock(player, new BlockPos(0, 63, 0), Direction.UP); // left click at 190
        // The left click resets idleness like an attack: idle from 190, the first heal falls at
        // 250, so 59 ticks leave 12 health and the 60th heals.
        tick(59);
        assertEquals(12, player.m_21223_());
        tick(1);
        assertEquals(13, player.m_21223_());
    }
}

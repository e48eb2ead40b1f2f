/*
 * Second half of the per-tick accessory tests, built like the first: equip through TestHost, tick
 * the level, then compare the player's speed, damage, health, effects, motion, nearby blocks or
 * nearby wolves' attributes with fixed values. speed checks with a 1e-9 tolerance, and wolf builds
 * a wolf whose owner and sitting state are chosen before it is spawned, so the owned-wolf buff can
 * be told apart from strays and sitting ones.
 */
package net.mivitec.uniqueaccessories.tick;

import static org.junit.jupiter.api.Assertions.*;

import java.util.UUID;

import net.mivitec.uniqueaccessories.TestHost;
import net.mivitec.uniqueaccessories.registry.UAItems;
import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.SnowLayerBlock;

import org.junit.jupiter.api.Test;

/** J19-J26: accessories that act every tick, driven by level ticks through Curios. */
class TickAccessoriesBTest extends TestHost {
    static final Attribute SPEED = Attributes.f_22279_, AD = Attributes.f_22281_, ARMOR = Attributes.f_22284_;

    void speed(double v) { assertEquals(v, player.m_21133_(SPEED), 1e-9); }

    // J19
    @Test
    void silverCatTailSpeedsUpSprinting() {
        equip(player, "belt", UAItems.SILVER_CAT_TAIL);
        player.m_6858_(true);
        tick(1);
        // Sprinting raises speed from 0.1 to 0.11; the last steps unequip while still sprinting to
        // show the bonus leaves with the item.
        speed(0.11);
        player.m_6858_(false);
        tick(1);
        speed(0.1);
        player.m_6858_(true);
        tick(1);
        unequip(player, "belt");
        tick(1);
        speed(0.1);
    }

    // J20
    @Test
    void snowGolemDollLaysSnowUnderSneakingWearer() {
        BlockPos feet = new BlockPos(0, 64, 0), next = new BlockPos(3, 64, 0);
        level.m_46597_(feet.m_7495_(), Blocks.f_50069_.m_49966_());
        level.m_46597_(next.m_7495_(), Blocks.f_50069_.m_49966_());
        level.m_46597_(next, Blocks.f_50130_.m_49966_());
        equip(player, "charm", UAItems.SNOW_GOLEM_DOLL);
        tick(2);
        assertTrue(level.m_8055_(feet).m_60795_(), "standing: no snow");
        player.m_20260_(true);
        tick(2);
        // Sneaking puts a single layer of snow into the empty block at the feet, resting on the
        // block below.
        assertEquals(Blocks.f_50125_.m_49966_().m_61124_(SnowLayerBlock.f_56581_, 1), level.m_8055_(feet));
        // Sugar cane is not replaceable: it stays.
        player.m_6034_(3.5, 64, 0.5);
        tick(2);
        assertTrue(level.m_8055_(next).m_60713_(Blocks.f_50130_));
    }

    // J21
    @Test
    void starvedWolfSkullStarvesAndRewardsHunger() {
        equip(player, "charm", UAItems.STARVED_WOLF_SKULL);
        player.m_36324_().m_38705_(7);
        tick(1);
        // The skull keeps a hunger effect at amplifier 1 with duration -1, which the effect system
        // treats as never ending.
        MobEffectInstance hunger = player.m_21124_(MobEffects.f_19612_);
        assertEquals(1, hunger.m_19564_());
        assertEquals(-1, hunger.m_19557_());
        // At food 7 there is no speed bonus; at 6 speed is 0.13 but damage stays at its base 1,
        // and only at 0 does damage reach 7.
        speed(0.1);
        player.m_36324_().m_38705_(6);
        tick(1);
        speed(0.13);
        assertEquals(1, player.m_21133_(AD), 1e-9);
        player.m_36324_().m_38705_(0);
        tick(1);
        assertEquals(7, player.m_21133_(AD), 1e-9);
        unequip(player, "charm");
        tick(1);
        speed(0.1);
        assertEquals(1, player.m_21133_(AD), 1e-9);
        assertNull(player.m_21124_(MobEffects.f_19612_));
    }

    // J22
    @Test
    void stickySlimeBallClingsToWalls() {
        equip(player, "charm", UAItems.STRONG_STICKY_SLIME_BALL);
        player.m_6034_(0.7, 64, 0.5);
        player.m_20334_(0, -0.5, 0);
        tick(1);
        assertEquals(-0.5, player.m_20184_().f_82480_, 1e-9, "no wall: falls freely");
        level.m_46597_(new BlockPos(1, 64, 0), Blocks.f_50069_.m_49966_());
        // The player at x 0.7 touches the new block at x 1; a fall of -0.5 against it is slowed to
        // -0.12 and the fall distance of 3 is cleared.
        player.f_19789_ = 3;
        tick(1);
        assertEquals(-0.12, player.m_20184_().f_82480_, 1e-9);
        assertEquals(0, player.f_19789_);
        // With f_19862_ set the player climbs at 0.15, and sneaking then holds at 0.
        player.f_19862_ = true;
        tick(1);
        assertEquals(0.15, player.m_20184_().f_82480_, 1e-9);
        player.m_20260_(true);
        tick(1);
        assertEquals(0, player.m_20184_().f_82480_, 1e-9);
    }

    Wolf wolf(double x, boolean owned, boolean sitting) {
        Wolf w = EntityType.f_20499_.m_20615_(level);
        w.m_6034_(x, 64, 0.5);
        if (owned) w.m_21828_(player);
        w.m_21837_(sitting);
        level.m_7967_(w);
        return w;
    }

    // J23
    @Test
    void supremeMeatBuffsOwnStandingWolves() {
        Wolf mine = wolf(5.5, true, false), sitting = wolf(6.5, true, true), stray = wolf(7.5, false, false),
                far = wolf(40.5, true, false);
        Attribute[] at = {AD, SPEED, ARMOR};
        double[] base = new double[3];
        // All wolves start alike, so the far one, which never gets the buff, supplies the base
        // values, read before equipping.
        for (int i = 0; i < 3; i++) base[i] = far.m_21133_(at[i]);
        equip(player, "charm", UAItems.SUPREME_MEAT);
        tick(1);
        // The owned standing wolf gets +5 damage, speed x1.3 and +10 armor; the sitting, unowned
        // and far wolves keep their base.
        assertEquals(base[0] + 5, mine.m_21133_(AD), 1e-9);
        assertEquals(base[1] * 1.3, mine.m_21133_(SPEED), 1e-9);
        assertEquals(base[2] + 10, mine.m_21133_(ARMOR), 1e-9);
        for (Wolf w : new Wolf[] {sitting, stray, far})
            for (int i = 0; i < 3; i++) assertEquals(base[i], w.m_21133_(at[i]), 1e-9);
        // Moved out of reach: the buff lasts 15 ticks past its last refresh.
        mine.m_6034_(40.5, 64, 0.5);
        // Out of reach since the tick that last refreshed it, the buff holds for 14 ticks and is
        // gone on the 15th.
        tick(14);
        assertEquals(base[0] + 5, mine.m_21133_(AD), 1e-9);
        tick(1);
        for (int i = 0; i < 3; i++) assertEquals(base[i], mine.m_21133_(at[i]), 1e-9);
        mine.m_6034_(5.5, 64, 0.5);
        tick(10);
        assertEquals(base[2] + 10, mine.m_21133_(ARMOR), 1e-9);
        // Taken off with the wolf 40 blocks away (within 48): cleared.
        mine.m_6034_(40.5, 64, 0.5);
        unequip(player, "charm");
        // Removal on unequip looks farther than the buff's reach, so a wolf 40 blocks off is
        // cleared at once instead of waiting out the 15 ticks.
        tick(1);
        for (int i = 0; i < 3; i++) assertEquals(base[i], mine.m_21133_(at[i]), 1e-9);
    }

    // J24
    @Test
    void survivalBeltHealsStillWearerNearHeat() {
        equip(player, "belt", UAItems.SURVIVAL_BELT);
        player.m_21153_(10);
        BlockPos heat = new BlockPos(3, 64, 0);
        level.m_46597_(heat, Blocks.f_50683_.m_49966_().m_61124_(CampfireBlock.f_51227_, false));
        tick(80);
        assertEquals(10, player.m_21223_(), "unlit campfire: no heat");
        level.m_46597_(heat, Blocks.f_50083_.m_49966_());
        tick(40); // time 120: still for 39 ticks only
        assertEquals(10, player.m_21223_());
        // By time 160 the still spell near the fire reaches 79 ticks, enough to heal 1.
        tick(40);
        assertEquals(11, player.m_21223_());
        player.m_6034_(0.5, 64, 1.0); // moving starts the wait again
        tick(40);
        assertEquals(11, player.m_21223_());
        // A campfire in its default state counts as heat, unlike the unlit one at the start, and
        // 80 still ticks after the move bring the next heal.
        level.m_46597_(heat, Blocks.f_50683_.m_49966_());
        tick(40);
        assertEquals(12, player.m_21223_());
    }

    // J25
    @Test
    void tabiSpeedsUpWalkingOnly() {
        equip(player, "feet", UAItems.TABI);
        tick(1);
        // Walking on the ground adds 0.01; sprinting, swimming and being in the air each fall back
        // to 0.1.
        speed(0.11);
        player.m_6858_(true);
        tick(1);
        speed(0.1);
        player.m_6858_(false);
        level.m_46597_(new BlockPos(0, 64, 0), Blocks.f_49990_.m_49966_());
        tick(2); // the in-water flag is read in the tick after the curios tick
        speed(0.1); // swimming
        level.m_46597_(new BlockPos(0, 64, 0), Blocks.f_50016_.m_49966_());
        player.m_6853_(false);
        tick(1);
        speed(0.1); // in the air
        player.m_6853_(true);
        tick(1);
        speed(0.11);
        unequip(player, "feet");
        tick(1);
        speed(0.1);
    }

    // J26
    @Test
    void witheredHeartPinsMaxHealthToOne() {
        equip(player, "charm", UAItems.WITHERED_HEART);
        tick(1);
        assertEquals(1, player.m_21233_(), 1e-6);
        assertEquals(1, player.m_21223_(), 1e-6);
        // Another +20 max health while worn stays pinned.
        player.m_21051_(Attributes.f_22276_).m_22118_(new AttributeModifier(UUID.randomUUID(), "t", 20,
                AttributeModifier.Operation.ADDITION));
        // A modifier added while worn does not lift the cap; after unequip 40 shows the base 20
        // plus that +20, so only the heart's own pin is removed.
        tick(2);
        assertEquals(1, player.m_21233_(), 1e-6);
        unequip(player, "charm");
        tick(1);
        assertEquals(40, player.m_21233_(), 1e-6);
    }
}

/*
 * Checks accessories that change what happens when the player uses an item, throws or reels a
 * projectile, jumps, falls or walks, plus one that works from the main hand. Tests call the
 * server-side use methods on the player's f_8941_ directly, then tick the level and read health,
 * food, blocks, positions, motion or entity counts. all searches a box 128 blocks wide and 128
 * high around the origin, which covers every spawn position here.
 */
package net.mivitec.uniqueaccessories.use;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.mivitec.uniqueaccessories.TestHost;
import net.mivitec.uniqueaccessories.entity.GoldenEggProjectile;
import net.mivitec.uniqueaccessories.registry.UAItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.Snowball;
import net.minecraft.world.entity.projectile.ThrownEgg;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LootingLevelEvent;
import net.minecraftforge.eventbus.api.EventPriority;

import org.junit.jupiter.api.Test;

/** Accessories that act on item use, projectiles and movement. The player looks along +z. */
class UseAndMovementTest extends TestHost {
    private static final InteractionHand MAIN = InteractionHand.MAIN_HAND;

    /** Puts count of the item in the main hand and uses it as the server does. */
    private InteractionResult use(Item item, int count) {
        // Overwrites the main hand, so each use starts from a fresh stack of count items; m_6261_
        // then gets that same stack.
        player.m_21008_(MAIN, new ItemStack(item, count));
        return player.f_8941_.m_6261_(player, level, player.m_21205_(), MAIN);
    }

    private <T extends Entity> T spawn(EntityType<T> type, double x, double y, double z) {
        T e = type.m_20615_(level);
        e.m_6034_(x, y, z);
        level.m_7967_(e);
        return e;
    }

    private <T extends Entity> List<T> all(Class<T> type) {
        return level.m_6443_(type, new AABB(-64, 0, -64, 64, 128, 64), e -> true);
    }

    private void set(int x, int y, int z, net.minecraft.world.level.block.Block b) {
        level.m_46597_(new BlockPos(x, y, z), b.m_49966_());
    }

    // J27
    @Test
    void seasoningAddsFoodAndHealsWhenEatingEnds() {
        equip(player, "charm", UAItems.ALL_PURPOSE_SEASONING);
        player.m_36324_().m_38705_(10);
        player.m_21153_(10);
        use(Items.f_42410_, 2);
        tick(32);
        // Food starts at 10, the eaten item adds 4 and the seasoning 2 more; 32 ticks let the
        // eating finish, when the extra food and 1 health are given.
        assertEquals(16, player.m_36324_().m_38702_()); // apple 4 + 2
        assertEquals(11, player.m_21223_());
    }

    // J28
    @Test
    void amplifierStoneHornHurtsLivingWithin24() {
        equip(player, "charm", UAItems.AMPLIFIER_STONE);
        Wolf near = spawn(EntityType.f_20499_, 20.5, 64, 0.5), far = spawn(EntityType.f_20499_, 30.5, 64, 0.5);
        use(Items.f_220224_, 1);
        // The wolf 20 blocks off loses 2 health and the one at 30 none, while the wearer is
        // spared.
        assertEquals(18, near.m_21223_());
        assertEquals(20, far.m_21223_());
        assertEquals(20, player.m_21223_());
    }

    // J31
    @Test
    void bladeShoesShredSoftBlocksAtFeet() {
        equip(player, "feet", UAItems.BLADE_SHOES);
        player.m_6034_(1.0, 64, 1.0); // box over columns x 0..1, z 0..1
        set(0, 64, 0, Blocks.f_50034_);
        set(1, 64, 0, Blocks.f_50033_);
        set(0, 64, 1, Blocks.f_50093_); // low floor: the block above counts too
        set(0, 65, 1, Blocks.f_50092_); // wheat, by the crops tag
        set(1, 64, 1, Blocks.f_50069_);
        // Both blocks at y 64 in the z 0 row are cut; in the z 1 row the low block stays while the
        // crop over it is cut, and the block at (1, 64, 1) is kept.
        tick(1);
        for (BlockPos p : List.of(new BlockPos(0, 64, 0), new BlockPos(1, 64, 0), new BlockPos(0, 65, 1)))
            assertTrue(level.m_8055_(p).m_60795_(), p.toString());
        assertSame(Blocks.f_50093_, level.m_8055_(new BlockPos(0, 64, 1)).m_60734_());
        assertSame(Blocks.f_50069_, level.m_8055_(new BlockPos(1, 64, 1)).m_60734_());
        set(1, 64, 0, Blocks.f_50111_); // dandelion, by the small_flowers tag
        tick(1);
        assertTrue(level.m_8055_(new BlockPos(1, 64, 0)).m_60795_());
    }

    // J34
    @Test
    void durableSpringLiftsJumpsAndSoftensFalls() {
        equip(player, "feet", UAItems.DURABLE_SPRING);
        player.m_6135_();
        assertEquals(0.4201, player.m_20184_().f_82480_, 1e-9);
        player.m_142535_(5, 1, level.m_269111_().m_268989_()); // 2 damage without the spring
        assertEquals(20, player.m_21223_());
        // Fall distances shrink by 3 before the usual 3-block allowance: 5 becomes 2, which does
        // no harm, and 10 becomes 7, which costs 7 - 3 = 4 health, leaving 16.
        player.m_142535_(10, 1, level.m_269111_().m_268989_()); // counts as 7 blocks
        assertEquals(16, player.m_21223_());
    }

    // J35
    @Test
    void enderLensTeleportsAfterFortyTicksThroughSpyglass() {
        equip(player, "charm", UAItems.ENDER_LENS);
        spawn(EntityType.f_20499_, 0.5, 65, 10.5);
        set(0, 64, 10, Blocks.f_50069_);
        use(Items.f_151059_, 1);
        // After 40 ticks of looking the player has not moved; the jump comes on the next tick,
        // onto the wolf's spot.
        tick(40);
        assertEquals(new Vec3(0.5, 64, 0.5), player.m_20182_());
        tick(1);
        assertEquals(new Vec3(0.5, 65, 10.5), player.m_20182_());
        // Under a low ceiling the player does not fit beside the wolf, so lands on the ceiling.
        player.m_6034_(0.5, 64, 0.5);
        set(0, 66, 10, Blocks.f_50069_);
        // No new use call is made; after 41 more ticks the player lands at y 67, on top of the
        // ceiling block at y 66.
        tick(41);
        assertEquals(new Vec3(0.5, 67, 10.5), player.m_20182_());
    }

    // J36
    @Test
    void goldenEggCharmThrowsGoldenEggInstead() {
        equip(player, "charm", UAItems.GOLDEN_EGG_CHARM);
        Wolf wolf = spawn(EntityType.f_20499_, 0.5, 65, 6.5);
        // The use succeeds and takes one egg from the stack of 2, but what flies is a
        // GoldenEggProjectile and no ThrownEgg.
        assertEquals(InteractionResult.SUCCESS, use(Items.f_42521_, 2));
        assertEquals(1, player.m_21205_().m_41613_());
        assertTrue(all(ThrownEgg.class).isEmpty());
        assertEquals(1, all(GoldenEggProjectile.class).size());
        tick(5);
        // Within 5 ticks the projectile hits the wolf 6 blocks ahead for 8 damage, is removed, and
        // leaves exactly one item entity, of f_42587_.
        assertEquals(12, wolf.m_21223_());
        assertTrue(all(GoldenEggProjectile.class).isEmpty());
        List<ItemEntity> drops = all(ItemEntity.class);
        assertEquals(1, drops.size());
        assertSame(Items.f_42587_, drops.get(0).m_32055_().m_41720_());
    }

    // J39
    @Test
    void roseDrawsPeacefulMobsAtOneSpeedAndReleasesThem() {
        Mob wolf = spawn(EntityType.f_20499_, 8.5, 64, 0.5), chicken = spawn(EntityType.f_20555_, 0.5, 64, 8.5);
        Mob frog = spawn(EntityType.f_217012_, -6.5, 64, 0.5), enderman = spawn(EntityType.f_20566_, 0.5, 64, -6.5);
        double base = wolf.m_21133_(Attributes.f_22279_);
        // A second player near the mobs but without the rose; the wolf and chicken still head for
        // the rose holder.
        ServerPlayer other = new ServerPlayer(level); // without the rose: leaves the lure alone
        other.m_6034_(0.5, 64, 4.5);
        server.m_6846_().join(other);
        player.m_21008_(MAIN, new ItemStack(UAItems.ROSE_OF_TEMPTATION.get()));
        tick(1);
        for (Mob m : List.of(wolf, chicken)) {
            // Wolf and chicken, 8 blocks from the player, aim for the player's block and both move
            // at 0.22; frog and enderman are left idle.
            assertEquals(player.m_20183_(), m.m_21573_().m_26567_());
            assertEquals(0.22, m.m_21133_(Attributes.f_22279_), 1e-9);
        }
        assertFalse(frog.m_21573_().m_26572_());
        assertFalse(enderman.m_21573_().m_26572_());
        player.m_21008_(MAIN, ItemStack.f_41583_);
        tick(1);
        assertFalse(wolf.m_21573_().m_26572_());
        assertEquals(base, wolf.m_21133_(Attributes.f_22279_), 1e-9);
    }

    // J42
    @Test
    void sharpHookHurtsOnHitAndAgainOnReelWithPull() {
        equip(player, "charm", UAItems.SHARP_FISHING_HOOK);
        Wolf wolf = spawn(EntityType.f_20499_, 0.5, 65, 6.5);
        use(Items.f_42523_, 1);
        tick(5);
        // The hook's hit takes 2 health; reeling in with a second use takes 2 more.
        assertEquals(18, wolf.m_21223_());
        player.f_8941_.m_6261_(player, level, player.m_21205_(), MAIN);
        assertEquals(16, wolf.m_21223_());
        // The asserted z fits an offset from wolf to player of (0, -1, -6), length √37: 0.4 along
        // it gives z -2.4/√37 and y about -0.066, which is raised to 0.05.
        assertEquals(0.05, wolf.m_20184_().f_82480_, 1e-9); // 0.4 toward the player, y at least 0.05
        assertEquals(-2.4 / Math.sqrt(37), wolf.m_20184_().f_82481_, 1e-9);
    }

    // J44
    @Test
    void propulsionDeviceSpeedsThrownSnowballOnce() {
        equip(player, "charm", UAItems.SMALL_PROPULSION_DEVICE);
        use(Items.f_42452_, 1);
        Snowball ball = all(Snowball.class).get(0);
        // A snowball leaves at 1.5, so the device's x1.3 gives 1.95; posting the join event again
        // must not multiply it a second time.
        assertEquals(1.5 * 1.3, ball.m_20184_().m_82553_(), 1e-9);
        MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(ball, level)); // joins again, as after a reload
        assertEquals(1.5 * 1.3, ball.m_20184_().m_82553_(), 1e-9);
    }

    // J45
    @Test
    void snowGolemDollSnowballsDealTwo() {
        equip(player, "charm", UAItems.SNOW_GOLEM_DOLL);
        Wolf wolf = spawn(EntityType.f_20499_, 0.5, 65, 6.5);
        use(Items.f_42452_, 1);
        tick(5);
        assertEquals(18, wolf.m_21223_());
    }

    // J49
    @Test
    void survivalBeltLootingOnAnimalsAndFireFromSneakingEmptyHand() {
        equip(player, "belt", UAItems.SURVIVAL_BELT);
        int[] looting = {-1};
        // A listener at LOWEST priority reads the looting level after other handlers have set it;
        // a leftover -1 would show the event never fired.
        MinecraftForge.EVENT_BUS.addListener(EventPriority.LOWEST, false, LootingLevelEvent.class, e -> looting[0] = e.getLootingLevel());
        spawn(EntityType.f_20555_, 2.5, 64, 0.5).m_6469_(level.m_269111_().m_269075_(player), 100);
        // Killing a chicken as the wearer gives looting 2, an enderman 0.
        assertEquals(2, looting[0]);
        spawn(EntityType.f_20566_, 2.5, 64, 0.5).m_6469_(level.m_269111_().m_269075_(player), 100);
        assertEquals(0, looting[0]); // not an animal

        set(3, 63, 3, Blocks.f_50069_);
        BlockPos above = new BlockPos(3, 64, 3);
        BlockHitResult hit = new BlockHitResult(new Vec3(3.5, 64, 3.5), Direction.UP, new BlockPos(3, 63, 3), false);
        // A click with an empty hand on top of the block at (3, 63, 3) does nothing while
        // standing; sneaking, it succeeds and puts f_50083_ in the air above.
        player.f_8941_.m_7179_(player, level, ItemStack.f_41583_, MAIN, hit);
        assertTrue(level.m_8055_(above).m_60795_()); // standing: nothing
        player.m_20260_(true);
        assertEquals(InteractionResult.SUCCESS, player.f_8941_.m_7179_(player, level, ItemStack.f_41583_, MAIN, hit));
        assertSame(Blocks.f_50083_, level.m_8055_(above).m_60734_());
    }
}

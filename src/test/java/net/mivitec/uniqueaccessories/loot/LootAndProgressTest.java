/*
 * Checks how accessories enter the game and are tracked: the accessory box reward, chest loot
 * chances taken from the config, rare drops from endermen, chickens and beehives, the collector
 * advancement and the creative tab. Randomness is controlled by replacing the level's random
 * source, either with a fixed seed or with fixed(), which pins every roll to one value so tests
 * can sit just below and just above a chance. Drops are found as item entities in a small box
 * around each case's position. Each case uses its own x, so no case sees another's items.
 */
package net.mivitec.uniqueaccessories.loot;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Collections;
import java.util.List;

import net.mivitec.uniqueaccessories.TestHost;
import net.mivitec.uniqueaccessories.config.UAConfig;
import net.mivitec.uniqueaccessories.registry.UACreativeTab;
import net.mivitec.uniqueaccessories.registry.UAItems;
import net.minecraft.advancements.Advancement;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.BeehiveBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

class LootAndProgressTest extends TestHost {
    /** Every roll of the level random gives v (nextInt(b) gives v * b). */
    static RandomSource fixed(double v) {
        return new RandomSource() {
            public float m_188501_() { return (float) v; }
            public double m_188500_() { return v; }
            // Worked values: with v 0.5 and bound 10 this gives 5; the cast truncates, so v 0.0039
            // with bound 1000 gives 3.
            public int m_188503_(int b) { return (int) (v * b); }
        };
    }

    static boolean isAccessory(ItemStack s) {
        // An accessory is any stack in the uniqueaccessories:accessories item tag.
        return s.m_204117_(ItemTags.create(new ResourceLocation("uniqueaccessories", "accessories")));
    }

    List<ItemStack> items(double x, double z, Item item) {
        // Searches 2 blocks either side of x and z, between heights 60 and 70, and keeps stacks of
        // the given item.
        return level.m_45976_(ItemEntity.class, new AABB(x - 2, 60, z - 2, x + 2, 70, z + 2)).stream()
                .map(ItemEntity::m_32055_).filter(s -> s.m_150930_(item)).toList();
    }

    void useBox() {
        ItemStack box = new ItemStack(UAItems.ACCESSORY_BOX.get());
        player.m_21008_(InteractionHand.MAIN_HAND, box);
        // Uses the box from the main hand through the player's game mode.
        player.f_8941_.m_6261_(player, level, box, InteractionHand.MAIN_HAND);
    }

    // J54
    @Test
    void accessoryBoxGivesOneMarkedAccessoryAndIsUsedUp() {
        // A seeded random keeps the chosen accessory the same on every run.
        level.f_46441_ = RandomSource.m_216335_(54);
        useBox();
        // The single box is used up and the hand left empty.
        assertTrue(player.m_21120_(InteractionHand.MAIN_HAND).m_41619_());
        List<ItemStack> got = player.m_150109_().f_35974_.stream().filter(s -> !s.m_41619_()).toList();
        assertEquals(1, got.size());
        assertTrue(isAccessory(got.get(0)));
        assertTrue(got.get(0).m_41783_().m_128471_("ua_from_box"));
        // The marker expires 20 ticks after the current game time.
        assertEquals(level.m_46467_() + 20, got.get(0).m_41783_().m_128454_("ua_from_box_expires"));

        // In creative the box stays.
        player.m_150110_().f_35937_ = true;
        // Using it in creative keeps the box and adds a second reward, so three stacks are in the
        // inventory.
        useBox();
        assertEquals(1, player.m_21120_(InteractionHand.MAIN_HAND).m_41613_());
        // The box in hand and two rewards.
        assertEquals(3, player.m_150109_().f_35974_.stream().filter(s -> !s.m_41619_()).count());
    }

    List<ItemStack> roll(String table, double v) {
        // Each roll first pins the level random, so every chance check in the table sees v.
        level.f_46441_ = fixed(v);
        return server.m_278653_().m_278676_(new ResourceLocation(table))
                .m_287195_(new LootParams.Builder(level).m_287235_(LootContextParamSets.f_81416_));
    }

    // J55
    @Test
    void chestTablesGetABoxAtTheirConfiguredChance() {
        List<LootChanceKeys.Entry> keys = LootChanceKeys.entries();
        List<Double> old = keys.stream().map(e -> UAConfig.COMMON.lootChances.get(e.key()).get()).toList();
        try {
            // A distinct chance per key, so each table shows which key it reads.
            for (int i = 0; i < keys.size(); i++) UAConfig.COMMON.lootChances.get(keys.get(i).key()).set(0.2 + 0.1 * i);
            for (int i = 0; i < keys.size(); i++) {
                // The table path is the key with its dots turned into slashes.
                String table = keys.get(i).key().replace('.', '/');
                // Rolls 0.001 below and above the chance: the lower must give exactly one item,
                // the upper none.
                for (double v : new double[] {0.199 + 0.1 * i, 0.201 + 0.1 * i}) {
                    List<ItemStack> loot = roll(table, v);
                    assertEquals(v < 0.2 + 0.1 * i ? 1 : 0, loot.size(), table + " " + v);
                    // Any item that does come out must be the accessory box.
                    assertTrue(loot.stream().allMatch(s -> s.m_150930_(UAItems.ACCESSORY_BOX.get())));
                }
            }
        } finally {
            // Puts back each chance in key order, the same order old was built in.
            for (int i = 0; i < keys.size(); i++) UAConfig.COMMON.lootChances.get(keys.get(i).key()).set(old.get(i));
        }
        // The weaponsmith table yields nothing even at roll 0.
        assertTrue(roll("chests/village/village_weaponsmith", 0).isEmpty());
    }

    // J56
    @Test
    void playerKillOfAngryEndermanDropsEnderLensAtPointFourPercent() {
        // Angry at 0.0039: a lens; angry at 0.0041: none; not angry at 0: none.
        for (int x : new int[] {10, 20, 30}) {
            EnderMan em = EntityType.f_20566_.m_20615_(level);
            em.m_6034_(x, 64, 0);
            level.m_7967_(em);
            if (x < 30) em.m_6710_(player);
            // 0.4 percent lies between 0.0039 and 0.0041, so only the roll at x 10 passes, and
            // only the first two endermen were given the player as target.
            level.f_46441_ = fixed(x == 10 ? 0.0039 : x == 20 ? 0.0041 : 0);
            // A 1000-point hit attributed to the player kills each enderman so its drop is
            // checked.
            em.m_6469_(level.m_269111_().m_269075_(player), 1000f);
            assertEquals(x == 10 ? 1 : 0, items(x, 0, UAItems.ENDER_LENS.get()).size(), "enderman " + x);
        }
    }

    // J57
    @Test
    void eggLaidByAdultChickenBecomesCharmAtConfiguredChance() {
        // The egg of an adult chicken at 0.0019 turns into the charm, at 0.0021 stays an egg.
        for (int x : new int[] {10, 20}) {
            Chicken c = EntityType.f_20555_.m_20615_(level);
            c.m_6034_(x, 64, 0);
            level.m_7967_(c);
            c.f_28231_ = 1;
            level.f_46441_ = fixed(x == 10 ? 0.0019 : 0.0021);
            // One tick with the random pinned decides it: 0.2 percent lies between 0.0019 and
            // 0.0021, so only the roll at x 10 gives the charm.
            tick(1);
            assertEquals(x == 10 ? 1 : 0, items(x, 0, UAItems.GOLDEN_EGG_CHARM.get()).size());
            // At x 10 no egg remains beside the charm.
            assertEquals(x == 10 ? 0 : 1, items(x, 0, Items.f_42521_).size());
        }
    }

    // J58
    @Test
    void shearingFullHiveDropsRoyalHoneycombAtOnePercent() {
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42574_));
        // Full hive at 0.0099: a honeycomb; full at 0.0101: none; honey 4 at 0.0099: none.
        for (int x : new int[] {10, 20, 30}) {
            BlockPos pos = new BlockPos(x, 64, 0);
            // Hives at 10 and 20 get honey level 5, the one at 30 level 4.
            level.m_46597_(pos, Blocks.f_50718_.m_49966_().m_61124_(BeehiveBlock.f_49564_, x == 30 ? 4 : 5));
            level.f_46441_ = fixed(x == 20 ? 0.0101 : 0.0099);
            // The item in hand is used on the hive's top face, as a player click would.
            player.f_8941_.m_7179_(player, level, player.m_21205_(), InteractionHand.MAIN_HAND,
                    new BlockHitResult(new Vec3(x + 0.5, 65, 0.5), Direction.UP, pos, false));
            // Only the full hive at roll 0.0099 drops; 1 percent lies between 0.0099 and 0.0101.
            assertEquals(x == 10 ? 1 : 0, items(x, 0, UAItems.ROYAL_HONEYCOMB.get()).size(), "hive " + x);
        }
    }

    // J59
    @Test
    void collectorAdvancementCountsAccessoriesEverHeld() {
        Advancement adv = server.advancements.get(new ResourceLocation("uniqueaccessories", "collector"));
        // Registered items in the accessory tag, in registry order; the test needs at least ten of
        // them.
        List<Item> acc = UAItems.ITEMS.getEntries().stream().map(RegistryObject::get)
                .filter(i -> isAccessory(new ItemStack(i))).toList();
        // Five held, then dropped, then four others: nine ever held; picking up a tenth grants it.
        for (int i = 0; i < 9; i++) {
            // At i = 5 the inventory is emptied, so at most four are held at once afterwards, yet
            // the count keeps the five seen before.
            if (i == 5) Collections.fill(player.m_150109_().f_35974_, ItemStack.f_41583_);
            player.m_36356_(new ItemStack(acc.get(i)));
            // The 20-tick wait after the fifth lets the five held items be counted before they are
            // removed.
            if (i == 4) tick(20);
        }
        tick(20);
        assertFalse(adv.isDone(player));
        // The tenth arrives as an item entity picked up during the next tick, which grants the
        // advancement.
        level.m_7967_(new ItemEntity(level, 0.5, 64, 0.5, new ItemStack(acc.get(9))));
        tick(1);
        assertTrue(adv.isDone(player));
    }

    // J60
    @Test
    void creativeTabListsTheModsItems() {
        CreativeModeTab tab = UACreativeTab.MAIN.get();
        assertEquals("Unique Accessories", tab.m_40786_().getString());
        // The tab icon is the accessory box.
        assertTrue(tab.m_40787_().m_150930_(UAItems.ACCESSORY_BOX.get()));
        List<Item> shown = tab.m_260957_().stream().map(ItemStack::m_41720_).toList();
        List<Item> all = UAItems.ITEMS.getEntries().stream().map(RegistryObject::get)
                .filter(i -> i != UAItems.GOLDEN_EGG_RENDER_ITEM.get()).toList();
        // List equality also checks order: the tab shows every registered item except the golden
        // egg render item, in registry order.
        assertEquals(all, shown);
    }
}

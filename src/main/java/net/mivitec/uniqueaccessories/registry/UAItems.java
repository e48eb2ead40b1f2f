/*
 * Declares each item of the mod as a lazily built registry entry. Each supplier creates its item
 * with default properties only when the registry event fires, after register has attached ITEMS to
 * the mod event bus. Other code reaches items through these RegistryObject fields. UACreativeTab
 * lists them by walking ITEMS, and ModLoadingTest expects exactly 47 entries, so adding or
 * removing a line changes both the tab and that count.
 */
package net.mivitec.uniqueaccessories.registry;

import net.mivitec.uniqueaccessories.UniqueAccessories;
import net.mivitec.uniqueaccessories.item.AccessoryBoxItem;
import net.mivitec.uniqueaccessories.item.AllPurposeSeasoningItem;
import net.mivitec.uniqueaccessories.item.AmplifierStoneItem;
import net.mivitec.uniqueaccessories.item.AncientChiselItem;
import net.mivitec.uniqueaccessories.item.AnkletOfFortuneItem;
import net.mivitec.uniqueaccessories.item.BlackBeltItem;
import net.mivitec.uniqueaccessories.item.BladeShoesItem;
import net.mivitec.uniqueaccessories.item.BloodyKnifeItem;
import net.mivitec.uniqueaccessories.item.BurningSoulItem;
import net.mivitec.uniqueaccessories.item.ChampionshipBeltItem;
import net.mivitec.uniqueaccessories.item.CursedDollItem;
import net.mivitec.uniqueaccessories.item.DevilsEyeballItem;
import net.mivitec.uniqueaccessories.item.DurableSpringItem;
import net.mivitec.uniqueaccessories.item.EnderLensItem;
import net.mivitec.uniqueaccessories.item.ExplosiveShoesItem;
import net.mivitec.uniqueaccessories.item.FossilSharkTeethItem;
import net.mivitec.uniqueaccessories.item.GoldenEggCharmItem;
import net.mivitec.uniqueaccessories.item.HeroEmblemItem;
import net.mivitec.uniqueaccessories.item.LargePaddleItem;
import net.mivitec.uniqueaccessories.item.LifeJacketBeltItem;
import net.mivitec.uniqueaccessories.item.MagickQuiverItem;
import net.mivitec.uniqueaccessories.item.MasterNinjaTabiItem;
import net.mivitec.uniqueaccessories.item.MoonStoneItem;
import net.mivitec.uniqueaccessories.item.NinjutsuManualItem;
import net.mivitec.uniqueaccessories.item.PowerCrystalItem;
import net.mivitec.uniqueaccessories.item.RocketShoesItem;
import net.mivitec.uniqueaccessories.item.RoseOfTemptationItem;
import net.mivitec.uniqueaccessories.item.RoyalHoneycombItem;
import net.mivitec.uniqueaccessories.item.RustyGuillotineBladeItem;
import net.mivitec.uniqueaccessories.item.SharpFishingHookItem;
import net.mivitec.uniqueaccessories.item.ShinyStoneItem;
import net.mivitec.uniqueaccessories.item.SilverCatTailItem;
import net.mivitec.uniqueaccessories.item.SmallPropulsionDeviceItem;
import net.mivitec.uniqueaccessories.item.SnowGolemDollItem;
import net.mivitec.uniqueaccessories.item.SoulGemItem;
import net.mivitec.uniqueaccessories.item.StarvedWolfSkullItem;
import net.mivitec.uniqueaccessories.item.StillBeatingHeartItem;
import net.mivitec.uniqueaccessories.item.StrongStickySlimeBallItem;
import net.mivitec.uniqueaccessories.item.SunStoneItem;
import net.mivitec.uniqueaccessories.item.SupremeMeatItem;
import net.mivitec.uniqueaccessories.item.SurvivalBeltItem;
import net.mivitec.uniqueaccessories.item.SuspiciousMushroomItem;
import net.mivitec.uniqueaccessories.item.TabiItem;
import net.mivitec.uniqueaccessories.item.ToolBeltItem;
import net.mivitec.uniqueaccessories.item.WaistWarmerItem;
import net.mivitec.uniqueaccessories.item.WitheredHeartItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Every item of the mod, registered as the snake_case of its class name without "Item".
 */
public class UAItems {
    /**
     * Keeps entries in registration order and names them under the mod id, so each field below
     * becomes uniqueaccessories:<name>; a second entry with a name already used is refused when it
     * is registered.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, UniqueAccessories.MOD_ID);

    /**
     * Each supplier runs once, in the registry event; calling get() on any of these fields before
     * then throws, so static initializers elsewhere must not resolve items at class load.
     */
    public static final RegistryObject<Item> ALL_PURPOSE_SEASONING = ITEMS.register("all_purpose_seasoning", () -> new AllPurposeSeasoningItem(new Item.Properties()));
    public static final RegistryObject<Item> AMPLIFIER_STONE = ITEMS.register("amplifier_stone", () -> new AmplifierStoneItem(new Item.Properties()));
    public static final RegistryObject<Item> ANCIENT_CHISEL = ITEMS.register("ancient_chisel", () -> new AncientChiselItem(new Item.Properties()));
    public static final RegistryObject<Item> ANKLET_OF_FORTUNE = ITEMS.register("anklet_of_fortune", () -> new AnkletOfFortuneItem(new Item.Properties()));
    /**
     * Every entry gets its own new Item.Properties object, so a setting added for one item does
     * not reach another.
     */
    public static final RegistryObject<Item> BLACK_BELT = ITEMS.register("black_belt", () -> new BlackBeltItem(new Item.Properties()));
    public static final RegistryObject<Item> BLADE_SHOES = ITEMS.register("blade_shoes", () -> new BladeShoesItem(new Item.Properties()));
    public static final RegistryObject<Item> BLOODY_KNIFE = ITEMS.register("bloody_knife", () -> new BloodyKnifeItem(new Item.Properties()));
    public static final RegistryObject<Item> BURNING_SOUL = ITEMS.register("burning_soul", () -> new BurningSoulItem(new Item.Properties()));
    public static final RegistryObject<Item> CHAMPIONSHIP_BELT = ITEMS.register("championship_belt", () -> new ChampionshipBeltItem(new Item.Properties()));
    public static final RegistryObject<Item> CURSED_DOLL = ITEMS.register("cursed_doll", () -> new CursedDollItem(new Item.Properties()));
    /**
     * Registry names may only hold lowercase letters, digits and a few marks such as underscore,
     * so a new item's name is written the same way, with no capitals or apostrophes.
     */
    public static final RegistryObject<Item> DEVILS_EYEBALL = ITEMS.register("devils_eyeball", () -> new DevilsEyeballItem(new Item.Properties()));
    public static final RegistryObject<Item> DURABLE_SPRING = ITEMS.register("durable_spring", () -> new DurableSpringItem(new Item.Properties()));
    public static final RegistryObject<Item> ENDER_LENS = ITEMS.register("ender_lens", () -> new EnderLensItem(new Item.Properties()));
    public static final RegistryObject<Item> EXPLOSIVE_SHOES = ITEMS.register("explosive_shoes", () -> new ExplosiveShoesItem(new Item.Properties()));
    public static final RegistryObject<Item> FOSSIL_SHARK_TEETH = ITEMS.register("fossil_shark_teeth", () -> new FossilSharkTeethItem(new Item.Properties()));
    /**
     * Distinct from GOLDEN_EGG_RENDER_ITEM at the end, which is the entry the creative tab leaves
     * out.
     */
    public static final RegistryObject<Item> GOLDEN_EGG_CHARM = ITEMS.register("golden_egg_charm", () -> new GoldenEggCharmItem(new Item.Properties()));
    public static final RegistryObject<Item> HERO_EMBLEM = ITEMS.register("hero_emblem", () -> new HeroEmblemItem(new Item.Properties()));
    public static final RegistryObject<Item> LARGE_PADDLE = ITEMS.register("large_paddle", () -> new LargePaddleItem(new Item.Properties()));
    public static final RegistryObject<Item> LIFE_JACKET_BELT = ITEMS.register("life_jacket_belt", () -> new LifeJacketBeltItem(new Item.Properties()));
    public static final RegistryObject<Item> MAGICK_QUIVER = ITEMS.register("magick_quiver", () -> new MagickQuiverItem(new Item.Properties()));
    /**
     * ClientKeysTest equips this in the feet slot and checks its dash while the wearer is in the
     * air.
     */
    public static final RegistryObject<Item> MASTER_NINJA_TABI = ITEMS.register("master_ninja_tabi", () -> new MasterNinjaTabiItem(new Item.Properties()));
    public static final RegistryObject<Item> MOON_STONE = ITEMS.register("moon_stone", () -> new MoonStoneItem(new Item.Properties()));
    public static final RegistryObject<Item> NINJUTSU_MANUAL = ITEMS.register("ninjutsu_manual", () -> new NinjutsuManualItem(new Item.Properties()));
    public static final RegistryObject<Item> POWER_CRYSTAL = ITEMS.register("power_crystal", () -> new PowerCrystalItem(new Item.Properties()));
    /**
     * ClientKeysTest equips this in the feet slot and checks its fuel and hold counters in
     * persistent data while jump is held.
     */
    public static final RegistryObject<Item> ROCKET_SHOES = ITEMS.register("rocket_shoes", () -> new RocketShoesItem(new Item.Properties()));
    public static final RegistryObject<Item> ROSE_OF_TEMPTATION = ITEMS.register("rose_of_temptation", () -> new RoseOfTemptationItem(new Item.Properties()));
    public static final RegistryObject<Item> ROYAL_HONEYCOMB = ITEMS.register("royal_honeycomb", () -> new RoyalHoneycombItem(new Item.Properties()));
    public static final RegistryObject<Item> RUSTY_GUILLOTINE_BLADE = ITEMS.register("rusty_guillotine_blade", () -> new RustyGuillotineBladeItem(new Item.Properties()));
    public static final RegistryObject<Item> SHARP_FISHING_HOOK = ITEMS.register("sharp_fishing_hook", () -> new SharpFishingHookItem(new Item.Properties()));
    public static final RegistryObject<Item> SHINY_STONE = ITEMS.register("shiny_stone", () -> new ShinyStoneItem(new Item.Properties()));
    public static final RegistryObject<Item> SILVER_CAT_TAIL = ITEMS.register("silver_cat_tail", () -> new SilverCatTailItem(new Item.Properties()));
    public static final RegistryObject<Item> SMALL_PROPULSION_DEVICE = ITEMS.register("small_propulsion_device", () -> new SmallPropulsionDeviceItem(new Item.Properties()));
    public static final RegistryObject<Item> SNOW_GOLEM_DOLL = ITEMS.register("snow_golem_doll", () -> new SnowGolemDollItem(new Item.Properties()));
    public static final RegistryObject<Item> SOUL_GEM = ITEMS.register("soul_gem", () -> new SoulGemItem(new Item.Properties()));
    public static final RegistryObject<Item> STARVED_WOLF_SKULL = ITEMS.register("starved_wolf_skull", () -> new StarvedWolfSkullItem(new Item.Properties()));
    public static final RegistryObject<Item> STILL_BEATING_HEART = ITEMS.register("still_beating_heart", () -> new StillBeatingHeartItem(new Item.Properties()));
    /**
     * ModLoadingTest checks that this field resolves to the item named strong_sticky_slime_ball,
     * which ties field and registry name together.
     */
    public static final RegistryObject<Item> STRONG_STICKY_SLIME_BALL = ITEMS.register("strong_sticky_slime_ball", () -> new StrongStickySlimeBallItem(new Item.Properties()));
    public static final RegistryObject<Item> SUN_STONE = ITEMS.register("sun_stone", () -> new SunStoneItem(new Item.Properties()));
    /**
     * SupremeMeatEvents works with SupremeMeatItem's expiry tag and removeBuff on wolves; this
     * entry only makes the item exist.
     */
    public static final RegistryObject<Item> SUPREME_MEAT = ITEMS.register("supreme_meat", () -> new SupremeMeatItem(new Item.Properties()));
    public static final RegistryObject<Item> SURVIVAL_BELT = ITEMS.register("survival_belt", () -> new SurvivalBeltItem(new Item.Properties()));
    public static final RegistryObject<Item> SUSPICIOUS_MUSHROOM = ITEMS.register("suspicious_mushroom", () -> new SuspiciousMushroomItem(new Item.Properties()));
    /**
     * ClientKeysTest equips this in the feet slot and drives its double-tap dash through the
     * client keys.
     */
    public static final RegistryObject<Item> TABI = ITEMS.register("tabi", () -> new TabiItem(new Item.Properties()));
    public static final RegistryObject<Item> TOOL_BELT = ITEMS.register("tool_belt", () -> new ToolBeltItem(new Item.Properties()));
    public static final RegistryObject<Item> WAIST_WARMER = ITEMS.register("waist_warmer", () -> new WaistWarmerItem(new Item.Properties()));
    public static final RegistryObject<Item> WITHERED_HEART = ITEMS.register("withered_heart", () -> new WitheredHeartItem(new Item.Properties()));
    /**
     * Also the creative tab's icon. It is registered after the alphabetical block, so the tab
     * shows it after the accessories.
     */
    public static final RegistryObject<Item> ACCESSORY_BOX = ITEMS.register("accessory_box", () -> new AccessoryBoxItem(new Item.Properties()));
    // The plain item the golden egg projectile shows; it has no use of its own.
    public static final RegistryObject<Item> GOLDEN_EGG_RENDER_ITEM = ITEMS.register("golden_egg_render", () -> new Item(new Item.Properties()));

    /**
     * Must be called once with the mod event bus before the registry events. Without it no item
     * here registers, every get() throws, and the creative tab, whose icon and contents use these
     * fields, cannot be built.
     */
    public static void register(IEventBus bus) {
        ITEMS.register(bus);
    }
}

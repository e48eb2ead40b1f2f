/*
 * Defines the mod's common-side settings as a Forge config spec. The static initializer builds the
 * Common holder and its ForgeConfigSpec together, register() hands that spec to Forge under a
 * fixed TOML file name, and the rest of the mod reads typed values from COMMON. BaseDefs supplies
 * most defaults as constants, and Common's constructor lays the values out in loot, loot.chances,
 * charm, belt and feet tables, each value with a min/max range. Loot chance entries are not fixed
 * fields: they come from LootChanceKeys during construction and go into a map that
 * getLootChanceOrDefault reads by key. COMMON and COMMON_SPEC exist as soon as the class loads,
 * but only register() ties the spec to the file Forge loads values from.
 */
package net.mivitec.uniqueaccessories.config;

import java.util.HashMap;
import java.util.Map;

import net.mivitec.uniqueaccessories.loot.LootChanceKeys;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

import org.apache.commons.lang3.tuple.Pair;

@SuppressWarnings("removal")
public final class UAConfig {
    /**
     * Built in the same configure call as COMMON, so the DoubleValue and IntValue handles in
     * COMMON belong to this exact spec instance, which is also the one register() passes to Forge.
     */
    public static final ForgeConfigSpec COMMON_SPEC;
    /**
     * Assigned from the same Pair as COMMON_SPEC, so the TOML layout follows the push/pop order of
     * the Common constructor.
     */
    public static final Common COMMON;
    /**
     * Guards register() against a second registration; it is set once and never reset.
     */
    private static boolean registered = false;

    static {
        // configure runs Common::new with the builder, then builds the spec from everything the
        // constructor defined and returns both, so every value must be defined inside that
        // constructor because the spec is fixed once built.
        Pair<Common, ForgeConfigSpec> pair = new ForgeConfigSpec.Builder().configure(Common::new);
        COMMON = pair.getLeft();
        COMMON_SPEC = pair.getRight();
    }

    /**
     * Idempotent: the first call registers COMMON_SPEC as a COMMON-type config stored as
     * uniqueaccessories-common.toml, and every later call returns at once. It relies on
     * ModLoadingContext.get() resolving to this mod's loading context at the moment of the call.
     */
    public static void register() {
        if (registered) { return; }
        registered = true;
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, COMMON_SPEC, "uniqueaccessories-common.toml");
    }

    /**
     * Defaults for the ranged settings in Common; each constant is passed as the default of the
     * matching defineInRange call. goldenEggDamage and rocketShoesMaxTicks instead take literal
     * defaults (8 and 40) in the constructor, so changing those defaults means editing the
     * constructor, not this class.
     */
    public static final class BaseDefs {
        /**
         * Both loot probabilities are bounded to 0..1 in the constructor, so 0.002 here is a 0.2%
         * default.
         */
        public static final double GOLDEN_EGG_CHANCE = 0.002D;
        public static final double ROYAL_HONEYCOMB_CHANCE = 0.01D;
        //Charm.
        public static final double SUPREME_MEAT_ATTACK_DAMAGE = 5D;
        public static final double SUPREME_MEAT_MOVEMENT_SPEED = 0.3D;
        public static final double SUPREME_MEAT_ARMOR = 10D;
        public static final double AMPLIFIER_STONE_RADIUS = 24D;
        public static final double AMPLIFIER_STONE_DAMAGE = 2D;
        public static final double MAGICK_QUIVER_ARROW_DAMAGE = 0.3D;
        public static final double MAGICK_QUIVER_ARROW_VELOCITY = 0.2D;
        public static final double TOOL_BELT_BLOCK_REACH = 2D;
        public static final double SMALL_PROPULSION_MULTIPLIER = 1.3D;
        public static final double SUN_STONE_ATTACK_DAMAGE = 4D;
        public static final double SUN_STONE_ARMOR = 4D;
        public static final double SUN_STONE_ARROW_DAMAGE = 0.2D;
        public static final double SUN_STONE_CRITICAL_CHANCE = 0.2D;
        public static final double SUN_STONE_MINING_SPEED = 0.25D;
        /**
         * Kept as int because sunStoneAttackSpeed and moonStoneAttackSpeed are IntValue settings
         * using the int overload of defineInRange; the same holds for the HEAL_SEC constants,
         * bounded 0..600.
         */
        public static final int SUN_STONE_ATTACK_SPEED = 1;
        public static final int SUN_STONE_HEAL_SEC = 6;
        public static final double MOON_STONE_ATTACK_DAMAGE = 4D;
        public static final double MOON_STONE_ARMOR = 4D;
        public static final double MOON_STONE_ARROW_DAMAGE = 0.2D;
        public static final double MOON_STONE_CRITICAL_CHANCE = 0.2D;
        public static final double MOON_STONE_MINING_SPEED = 0.25D;
        public static final int MOON_STONE_ATTACK_SPEED = 1;
        public static final int MOON_STONE_HEAL_SEC = 6;
        public static final double HERO_EMBLEM_ATTACK_DAMAGE = 2D;
        public static final double HERO_EMBLEM_ARROW_DAMAGE = 0.1D;
        public static final double HERO_EMBLEM_LOW_HP_ATTACK_DAMAGE = 4D;
        public static final double HERO_EMBLEM_LOW_HP_ARROW_DAMAGE = 0.2D;
        public static final double HERO_EMBLEM_LOW_HP_MOVEMENT_SPEED = 0.2D;
        public static final double HERO_EMBLEM_1_HP_ATTACK_DAMAGE = 6D;
        public static final double HERO_EMBLEM_1_HP_ARROW_DAMAGE = 0.3D;
        public static final double HERO_EMBLEM_1_HP_DODGE_CHANCE = 0.2D;
        public static final double HERO_EMBLEM_1_HP_CRITICAL_CHANCE = 0.2D;
        /**
         * Declared int, but burningSoulLevelCost is a DoubleValue, so the default is widened to
         * 2.0 when passed to the double overload; WITHERED_HEART_MAX_HP is widened the same way to
         * 1.0.
         */
        public static final int BURNING_SOUL_LEVEL_COST = 2;
        public static final double SOUL_GEM_HEAL = 2D;
        public static final double DEVILS_EYEBALL_CRITICAL_CHANCE = 0.2D;
        public static final double DEVILS_EYEBALL_CRITICAL_DAMAGE = 0.2D;
        public static final double STARVED_WOLF_SKULL_HEAL = 1D;
        public static final double STARVED_WOLF_SKULL_MOVEMENT_SPEED = 0.3D;
        public static final double STARVED_WOLF_SKULL_ATTACK_DAMAGE = 6D;
        public static final int WITHERED_HEART_MAX_HP = 1;
        public static final double FOSSIL_SHARK_TOOTH_PENETRATION = 5D;
        public static final double SHARP_FISHING_HOOK_DAMAGE = 2D;
        public static final double ANCIENT_CHISEL_MINING = 0.5D;
        public static final double CURSED_DOLL_HEAD_EFFECT_RADIUS = 48D;
        public static final double SNOW_GOLEM_DOLL_SNOWBALL_DAMAGE = 2D;
        //Belt.
        public static final double CHAMPIONSHIP_BELT_UNARMED_ATTACK_DAMAGE = 6D;
        public static final double CHAMPIONSHIP_BELT_UNARMED_ATTACK_SPEED = 2D;
        public static final double CHAMPIONSHIP_BELT_ARMOR = 4D;
        public static final double CHAMPIONSHIP_BELT_MOVEMENT_SPEED = 0.05D;
        public static final double CHAMPIONSHIP_BELT_DODGE_CHANCE = 0.05D;
        public static final double CHAMPIONSHIP_BELT_KNOCKBACK_RESISTANCE = 0.1D;
        public static final double BLACK_BELT_DODGE_CHANCE = 0.15D;
        public static final double SILVER_CAT_TAIL_SPRINT_SPEED = 0.1D;
        //Feet.
        public static final double TABI_WALK_SPEED = 0.1D;
        public static final double ANKLET_OF_FORTUNE_DEBUFF_NEGATE_CHANCE = 0.5D;
        public static final double DURABLE_SPRING_MOVEMENT_SPEED = 0.05D;
    }

    /**
     * Typed handles into COMMON_SPEC: each field is assigned once in the constructor, while its
     * get() returns the value currently held by the spec. The constructor is package-private, and
     * the static block's configure call is where the shown code creates the instance.
     */
    public static final class Common {
        public final ForgeConfigSpec.DoubleValue goldenEggChance;
        public final ForgeConfigSpec.DoubleValue royalHoneycombChance;
        /**
         * Keyed by the dotted key from LootChanceKeys, not by the underscored path written to the
         * file. It is filled once during construction and read through getLootChanceOrDefault; if
         * two entries share a key, put keeps the later DoubleValue.
         */
        public final Map<String, ForgeConfigSpec.DoubleValue> lootChances = new HashMap<>();
        /**
         * Defined in the feet table with a literal default of 40 and range 1..12000, so zero is
         * never a valid stored value.
         */
        public final ForgeConfigSpec.IntValue rocketShoesMaxTicks;
        public final ForgeConfigSpec.DoubleValue amplifierStoneRadius;
        public final ForgeConfigSpec.DoubleValue amplifierStoneDamage;
        public final ForgeConfigSpec.DoubleValue magickQuiverArrowDamage;
        public final ForgeConfigSpec.DoubleValue magickQuiverArrowVelocity;
        /**
         * The default of 8 is a literal in the constructor, not a BaseDefs constant.
         */
        public final ForgeConfigSpec.DoubleValue goldenEggDamage;
        public final ForgeConfigSpec.DoubleValue toolBeltBlockReach;
        public final ForgeConfigSpec.DoubleValue supremeMeatAttackDamage;
        public final ForgeConfigSpec.DoubleValue supremeMeatArmor;
        public final ForgeConfigSpec.DoubleValue supremeMeatMovementSpeed;
        public final ForgeConfigSpec.DoubleValue smallPropulsionMultiplier;
        public final ForgeConfigSpec.DoubleValue sunStoneAttackDamage;
        public final ForgeConfigSpec.DoubleValue sunStoneArmor;
        public final ForgeConfigSpec.DoubleValue sunStoneArrowDamage;
        public final ForgeConfigSpec.DoubleValue sunStoneCriticalChance;
        public final ForgeConfigSpec.DoubleValue sunStoneMiningSpeed;
        public final ForgeConfigSpec.IntValue sunStoneAttackSpeed;
        public final ForgeConfigSpec.IntValue sunStoneHealSec;
        public final ForgeConfigSpec.DoubleValue moonStoneAttackDamage;
        public final ForgeConfigSpec.DoubleValue moonStoneArmor;
        public final ForgeConfigSpec.DoubleValue moonStoneArrowDamage;
        public final ForgeConfigSpec.DoubleValue moonStoneCriticalChance;
        public final ForgeConfigSpec.DoubleValue moonStoneMiningSpeed;
        public final ForgeConfigSpec.IntValue moonStoneAttackSpeed;
        public final ForgeConfigSpec.IntValue moonStoneHealSec;
        public final ForgeConfigSpec.DoubleValue heroEmblemAttackDamage;
        public final ForgeConfigSpec.DoubleValue heroEmblemArrowDamage;
        public final ForgeConfigSpec.DoubleValue heroEmblemLowHpAttackDamage;
        public final ForgeConfigSpec.DoubleValue heroEmblemLowHpArrowDamage;
        public final ForgeConfigSpec.DoubleValue heroEmblemLowHpMovementSpeed;
        public final ForgeConfigSpec.DoubleValue heroEmblem1HpAttackDamage;
        public final ForgeConfigSpec.DoubleValue heroEmblem1HpArrowDamage;
        public final ForgeConfigSpec.DoubleValue heroEmblem1HpDodgeChance;
        public final ForgeConfigSpec.DoubleValue heroEmblem1HpCriticalChance;
        public final ForgeConfigSpec.DoubleValue burningSoulLevelCost;
        public final ForgeConfigSpec.DoubleValue soulGemHeal;
        public final ForgeConfigSpec.DoubleValue devilsEyeballCriticalChance;
        public final ForgeConfigSpec.DoubleValue devilsEyeballCriticalDamage;
        public final ForgeConfigSpec.DoubleValue starvedWolfSkullHeal;
        public final ForgeConfigSpec.DoubleValue starvedWolfSkullMovementSpeed;
        public final ForgeConfigSpec.DoubleValue starvedWolfSkullAttackDamage;
        public final ForgeConfigSpec.DoubleValue witheredHeartMaxHp;
        public final ForgeConfigSpec.DoubleValue fossilSharkToothPenetration;
        public final ForgeConfigSpec.DoubleValue sharpFishingHookDamage;
        public final ForgeConfigSpec.DoubleValue ancientChiselMining;
        public final ForgeConfigSpec.DoubleValue cursedDollHeadEffectRadius;
        public final ForgeConfigSpec.DoubleValue snowGolemDollSnowballDamage;
        public final ForgeConfigSpec.DoubleValue championshipBeltUnarmedAttackDamage;
        public final ForgeConfigSpec.DoubleValue championshipBeltUnarmedAttackSpeed;
        public final ForgeConfigSpec.DoubleValue championshipBeltArmor;
        public final ForgeConfigSpec.DoubleValue championshipBeltMovementSpeed;
        public final ForgeConfigSpec.DoubleValue championshipBeltDodgeChance;
        public final ForgeConfigSpec.DoubleValue championshipBeltKnockbackResistance;
        public final ForgeConfigSpec.DoubleValue blackBeltDodgeChance;
        public final ForgeConfigSpec.DoubleValue silverCatTailSprintSpeed;
        public final ForgeConfigSpec.DoubleValue tabiWalkSpeed;
        public final ForgeConfigSpec.DoubleValue ankletOfFortuneDebuffNegateChance;
        public final ForgeConfigSpec.DoubleValue durableSpringMovementSpeed;

        /**
         * Each define lands in whichever table is open at that moment, and every push is matched
         * by a pop. Moving a define across a pop/push line moves its key to another TOML table, so
         * a value a user saved at the old path would no longer be read for it.
         */
        Common(final ForgeConfigSpec.Builder b) {
            // Opens the loot table, so the next two settings sit at loot.goldenEggChance and
            // loot.royalHoneycombChance.
            b.push("loot");
            goldenEggChance = b.defineInRange("goldenEggChance",
                    BaseDefs.GOLDEN_EGG_CHANCE, 0D, 1D);
            royalHoneycombChance = b.defineInRange("royalHoneycombChance",
                    BaseDefs.ROYAL_HONEYCOMB_CHANCE, 0D, 1D);
            // Opens the nested loot.chances table; the extra braces only mark the loop's scope.
            b.push("chances"); {
                for (LootChanceKeys.Entry e : LootChanceKeys.entries()) {
                    // Forge's builder splits paths on dots into nested tables, so a key like a.b
                    // would become a table a holding b; replacing the dots gives one flat entry
                    // a_b under loot.chances.
                    final String pathKey = e.key().replace('.', '_');
                    // Each entry gets a comment naming its dotted key, its own default from
                    // e.def() and the 0..1 probability range. comment applies only to the define
                    // chained directly after it.
                    lootChances.put(e.key(),
                            b.comment("chance for " + e.key())
                                    .defineInRange(pathKey, e.def(), 0D, 1D)
                    );
                }
            }
            // Closes loot.chances. The next line closes loot and opens charm in one chain, since
            // pop returns the builder.
            b.pop(); // loot.chances
            b.pop().push("charm");
            // Charm settings are defined in alphabetical order rather than BaseDefs order, and
            // both radius settings share the 0..512 bound.
            amplifierStoneRadius = b.defineInRange("amplifierStoneRadius", BaseDefs.AMPLIFIER_STONE_RADIUS,
                    0D, 512D);
            amplifierStoneDamage = b.defineInRange("amplifierStoneDamage", BaseDefs.AMPLIFIER_STONE_DAMAGE,
                    0D, 10000D);
            // Several modifiers accept values below zero (here -10..100), while chance-type
            // settings stay within 0..1.
            ancientChiselMining = b.defineInRange("ancientChiselMining", BaseDefs.ANCIENT_CHISEL_MINING,
                    -10D, 100D);
            burningSoulLevelCost = b.defineInRange("burningSoulLevelCost", BaseDefs.BURNING_SOUL_LEVEL_COST,
                    0D, 100D);
            cursedDollHeadEffectRadius = b.defineInRange("cursedDollHeadEffectRadius", BaseDefs.CURSED_DOLL_HEAD_EFFECT_RADIUS,
                    0D, 512D);
            devilsEyeballCriticalChance = b.defineInRange("devilsEyeballCriticalChance", BaseDefs.DEVILS_EYEBALL_CRITICAL_CHANCE,
                    0D, 1D);
            devilsEyeballCriticalDamage = b.defineInRange("devilsEyeballCriticalDamage", BaseDefs.DEVILS_EYEBALL_CRITICAL_DAMAGE,
                    -10D, 100D);
            fossilSharkToothPenetration = b.defineInRange("fossilSharkToothPenetration", BaseDefs.FOSSIL_SHARK_TOOTH_PENETRATION,
                    -1000D, 1000D);
            // The literal default of 8 lies within 0..10000.
            goldenEggDamage = b.defineInRange("goldenEggDamage", 8D,
                    0D, 10000D);
            heroEmblemAttackDamage = b.defineInRange("heroEmblemAttackDamage", BaseDefs.HERO_EMBLEM_ATTACK_DAMAGE,
                    -1000D, 10000D);
            heroEmblemArrowDamage = b.defineInRange("heroEmblemArrowDamage", BaseDefs.HERO_EMBLEM_ARROW_DAMAGE,
                    -10D, 100D);
            heroEmblemLowHpAttackDamage = b.defineInRange("heroEmblemLowHpAttackDamage", BaseDefs.HERO_EMBLEM_LOW_HP_ATTACK_DAMAGE,
                    -1000D, 10000D);
            heroEmblemLowHpArrowDamage = b.defineInRange("heroEmblemLowHpArrowDamage", BaseDefs.HERO_EMBLEM_LOW_HP_ARROW_DAMAGE,
                    -10D, 100D);
            heroEmblemLowHpMovementSpeed = b.defineInRange("heroEmblemLowHpMovementSpeed", BaseDefs.HERO_EMBLEM_LOW_HP_MOVEMENT_SPEED,
                    -10D, 100D);
            heroEmblem1HpAttackDamage = b.defineInRange("heroEmblem1HpAttackDamage", BaseDefs.HERO_EMBLEM_1_HP_ATTACK_DAMAGE,
                    -1000D, 10000D);
            heroEmblem1HpArrowDamage = b.defineInRange("heroEmblem1HpArrowDamage", BaseDefs.HERO_EMBLEM_1_HP_ARROW_DAMAGE,
                    -10D, 100D);
            heroEmblem1HpDodgeChance = b.defineInRange("heroEmblem1HpDodgeChance", BaseDefs.HERO_EMBLEM_1_HP_DODGE_CHANCE,
                    0D, 1D);
            heroEmblem1HpCriticalChance = b.defineInRange("heroEmblem1HpCriticalChance", BaseDefs.HERO_EMBLEM_1_HP_CRITICAL_CHANCE,
                    0D, 1D);
            magickQuiverArrowDamage = b.defineInRange("magickQuiverArrowDamage", BaseDefs.MAGICK_QUIVER_ARROW_DAMAGE,
                    -10D, 100D);
            magickQuiverArrowVelocity = b.defineInRange("magickQuiverArrowVelocity", BaseDefs.MAGICK_QUIVER_ARROW_VELOCITY,
                    -10D, 100D);
            moonStoneAttackDamage = b.defineInRange("moonStoneAttackDamage", BaseDefs.MOON_STONE_ATTACK_DAMAGE,
                    -1000D, 1000D);
            moonStoneArmor = b.defineInRange("moonStoneArmor", BaseDefs.MOON_STONE_ARMOR,
                    -1000D, 1000D);
            moonStoneArrowDamage = b.defineInRange("moonStoneArrowDamage", BaseDefs.MOON_STONE_ARROW_DAMAGE,
                    -10D, 100D);
            moonStoneCriticalChance = b.defineInRange("moonStoneCriticalChance", BaseDefs.MOON_STONE_CRITICAL_CHANCE,
                    0D, 1D);
            moonStoneMiningSpeed = b.defineInRange("moonStoneMiningSpeed", BaseDefs.MOON_STONE_MINING_SPEED,
                    -10D, 100D);
            // The int overload yields an IntValue with integer bounds 0..10000 and the BaseDefs
            // default of 1.
            moonStoneAttackSpeed = b.defineInRange("moonStoneAttackSpeed", BaseDefs.MOON_STONE_ATTACK_SPEED,
                    0, 10000);
            // The bound 0..600 is inclusive, so 0 is an accepted value and code reading it must
            // handle 0.
            moonStoneHealSec = b.defineInRange("moonStoneHealSec", BaseDefs.MOON_STONE_HEAL_SEC,
                    0, 600);
            sharpFishingHookDamage = b.defineInRange("sharpFishingHookDamage", BaseDefs.SHARP_FISHING_HOOK_DAMAGE,
                    -1000D, 1000D);
            smallPropulsionMultiplier = b.defineInRange("smallPropulsionMultiplier", BaseDefs.SMALL_PROPULSION_MULTIPLIER,
                    0D, 100D);
            snowGolemDollSnowballDamage = b.defineInRange("snowGolemDollSnowballDamage", BaseDefs.SNOW_GOLEM_DOLL_SNOWBALL_DAMAGE,
                    -1000D, 10000D);
            soulGemHeal = b.defineInRange("soulGemHeal", BaseDefs.SOUL_GEM_HEAL,
                    0D, 1000D);
            starvedWolfSkullHeal = b.defineInRange("starvedWolfSkullHeal", BaseDefs.STARVED_WOLF_SKULL_HEAL,
                    0D, 1000D);
            starvedWolfSkullMovementSpeed = b.defineInRange("starvedWolfSkullMovementSpeed", BaseDefs.STARVED_WOLF_SKULL_MOVEMENT_SPEED,
                    -10D, 100D);
            starvedWolfSkullAttackDamage = b.defineInRange("starvedWolfSkullAttackDamage", BaseDefs.STARVED_WOLF_SKULL_ATTACK_DAMAGE,
                    -1000D, 10000D);
            sunStoneAttackDamage = b.defineInRange("sunStoneAttackDamage", BaseDefs.SUN_STONE_ATTACK_DAMAGE,
                    -1000D, 10000D);
            sunStoneArmor = b.defineInRange("sunStoneArmor", BaseDefs.SUN_STONE_ARMOR,
                    -1000D, 10000D);
            sunStoneArrowDamage = b.defineInRange("sunStoneArrowDamage", BaseDefs.SUN_STONE_ARROW_DAMAGE,
                    -10D, 100D);
            sunStoneCriticalChance = b.defineInRange("sunStoneCriticalChance", BaseDefs.SUN_STONE_CRITICAL_CHANCE,
                    0D, 1D);
            sunStoneMiningSpeed = b.defineInRange("sunStoneMiningSpeed", BaseDefs.SUN_STONE_MINING_SPEED,
                    -10D, 100D);
            sunStoneAttackSpeed = b.defineInRange("sunStoneAttackSpeed", BaseDefs.SUN_STONE_ATTACK_SPEED,
                    0, 10000);
            sunStoneHealSec = b.defineInRange("sunStoneHealSec", BaseDefs.SUN_STONE_HEAL_SEC,
                    0, 600);
            supremeMeatAttackDamage = b.defineInRange("supremeMeatAttackDamage", BaseDefs.SUPREME_MEAT_ATTACK_DAMAGE,
                    0D, 1000D);
            supremeMeatArmor = b.defineInRange("supremeMeatArmor", BaseDefs.SUPREME_MEAT_ARMOR,
                    0D, 1000D);
            supremeMeatMovementSpeed = b.defineInRange("supremeMeatMovementSpeed", BaseDefs.SUPREME_MEAT_MOVEMENT_SPEED,
                    0D, 10D);
            // The int default 1 is widened to 1.0, and the -1000..1000 range allows negative
            // stored values.
            witheredHeartMaxHp = b.defineInRange("witheredHeartMaxHp", BaseDefs.WITHERED_HEART_MAX_HP,
                    -1000D, 1000D);
            // Closes charm and opens belt.
            b.pop().push("belt");
            blackBeltDodgeChance = b.defineInRange("blackBeltDodgeChance", BaseDefs.BLACK_BELT_DODGE_CHANCE,
                    0D, 1D);
            championshipBeltUnarmedAttackDamage = b.defineInRange("championshipBeltUnarmedAttackDamage", BaseDefs.CHAMPIONSHIP_BELT_UNARMED_ATTACK_DAMAGE,
                    -1000D, 10000D);
            championshipBeltUnarmedAttackSpeed = b.defineInRange("championshipBeltUnarmedAttackSpeed", BaseDefs.CHAMPIONSHIP_BELT_UNARMED_ATTACK_SPEED,
                    -10D, 1000D);
            championshipBeltArmor = b.defineInRange("championshipBeltArmor", BaseDefs.CHAMPIONSHIP_BELT_ARMOR,
                    -1000D, 10000D);
            championshipBeltMovementSpeed = b.defineInRange("championshipBeltMovementSpeed", BaseDefs.CHAMPIONSHIP_BELT_MOVEMENT_SPEED,
                    -10D, 100D);
            championshipBeltDodgeChance = b.defineInRange("championshipBeltDodgeChance", BaseDefs.CHAMPIONSHIP_BELT_DODGE_CHANCE,
                    0D, 1D);
            championshipBeltKnockbackResistance = b.defineInRange("championshipBeltKnockbackResistance", BaseDefs.CHAMPIONSHIP_BELT_KNOCKBACK_RESISTANCE,
                    0D, 1D);
            silverCatTailSprintSpeed = b.defineInRange("silverCatTailSprintSpeed", BaseDefs.SILVER_CAT_TAIL_SPRINT_SPEED,
                    0D, 100D);
            // Its default constant sits in the charm part of BaseDefs, but the setting is stored
            // under belt.toolBeltBlockReach.
            toolBeltBlockReach = b.defineInRange("toolBeltBlockReach", BaseDefs.TOOL_BELT_BLOCK_REACH,
                    -10D, 1000D);
            // Closes belt and opens feet.
            b.pop().push("feet");
            ankletOfFortuneDebuffNegateChance = b.defineInRange("ankletOfFortuneDebuffNegateChance", BaseDefs.ANKLET_OF_FORTUNE_DEBUFF_NEGATE_CHANCE,
                    0D, 1D);
            durableSpringMovementSpeed = b.defineInRange("durableSpringMovementSpeed", BaseDefs.DURABLE_SPRING_MOVEMENT_SPEED,
                    -10D, 100D);
            // A literal default of 40 with a lower bound of 1 keeps the value positive.
            rocketShoesMaxTicks = b.defineInRange("rocketShoesMaxTicks", 40,
                    1, 12000);
            tabiWalkSpeed = b.defineInRange("tabiWalkSpeed", BaseDefs.TABI_WALK_SPEED,
                    -10D, 100D);
            // Closes feet and leaves the builder at root level, balancing every push above.
            b.pop();
        }
    }

    /**
     * Returns the configured value for a dotted loot key, or def when the map has no entry. For
     * example, a registered key whose stored value is 0.05 returns 0.05 whatever def is, while an
     * unknown key with def 0.1 returns 0.1. A null key also yields def, since HashMap allows null
     * lookups. Pass the dotted key, not the underscored file path.
     */
    public static double getLootChanceOrDefault(String key, double def) {
        ForgeConfigSpec.DoubleValue v = COMMON.lootChances.get(key);
        return v != null ? v.get() : def;
    }

    /**
     * No instances: all state is static.
     */
    private UAConfig() {}
}

/*
 * Holds a client-side copy of the mod's tunable numbers in public static fields, so other code can
 * read them without reaching the config objects. There are two ways to fill it: apply copies every
 * value out of a ConfigSyncS2C packet, and loadFromCommon reads every value from UAConfig.COMMON.
 * Both write the same set of fields and rebuild the loot-chance map, so whichever one ran last
 * decides what readers see. Before either has run, the numeric fields hold Java's defaults (0 or
 * 0.0) and the map is empty. When a value is added, it has to be added as a field here, in both
 * loaders, and in the packet, or it will silently stay at its default.
 */
package net.mivitec.uniqueaccessories.config;

import java.util.HashMap;
import java.util.Map;

import net.mivitec.uniqueaccessories.network.ConfigSyncS2C;

public final class UAClientConfigCache {

    /**
     * The private constructor means the class is never instantiated, so all state is static and
     * shared by every caller in the process.
     */
    private UAClientConfigCache() {}

    /**
     * The reference is final and the loaders only clear and refill this same HashMap, so code
     * holding the map sees each reload in place. It is keyed by the strings the loaders copy in;
     * getLootChance is the lookup that copes with a missing key.
     */
    public static final Map<String, Double> lootChances = new HashMap<>();

    /**
     * The int fields are assigned straight from int-typed sources in both loaders, so no rounding
     * or conversion happens here.
     */
    public static int rocketShoesMaxTicks;
    public static double amplifierStoneRadius;
    public static double amplifierStoneDamage;
    public static double magickQuiverArrowDamage;
    public static double magickQuiverArrowVelocity;
    public static double toolBeltBlockReach;
    public static double smallPropulsionMultiplier;

    /**
     * The sun-stone and moon-stone groups have the same seven fields with the same types, five
     * doubles and two ints, and each loader fills both groups the same way.
     */
    public static double sunStoneAttackDamage;
    public static double sunStoneArmor;
    public static double sunStoneArrowDamage;
    public static double sunStoneCriticalChance;
    public static double sunStoneMiningSpeed;
    public static int sunStoneAttackSpeed;
    public static int sunStoneHealSec;

    public static double moonStoneAttackDamage;
    public static double moonStoneArmor;
    public static double moonStoneArrowDamage;
    public static double moonStoneCriticalChance;
    public static double moonStoneMiningSpeed;
    public static int moonStoneAttackSpeed;
    public static int moonStoneHealSec;

    /**
     * The hero-emblem values are held as three separate sets, the plain, LowHp and 1Hp prefixes.
     * Each one is just copied in; nothing here checks the player's health or picks between the
     * sets.
     */
    public static double heroEmblemAttackDamage;
    public static double heroEmblemArrowDamage;
    public static double heroEmblemLowHpAttackDamage;
    public static double heroEmblemLowHpArrowDamage;
    public static double heroEmblemLowHpMovementSpeed;
    public static double heroEmblem1HpAttackDamage;
    public static double heroEmblem1HpArrowDamage;
    public static double heroEmblem1HpDodgeChance;
    public static double heroEmblem1HpCriticalChance;
    public static double burningSoulLevelCost;
    public static double soulGemHeal;
    public static double supremeMeatAttackDamage;
    public static double supremeMeatArmor;
    public static double supremeMeatMovementSpeed;
    public static double goldenEggDamage;
    public static double devilsEyeballCriticalChance;
    public static double devilsEyeballCriticalDamage;
	public static double starvedWolfSkullHeal;
	public static double starvedWolfSkullMovementSpeed;
	public static double starvedWolfSkullAttackDamage;
	public static double witheredHeartMaxHp;
	public static double goldenEggChance;
	public static double royalHoneycombChance;
	public static double fossilSharkToothPenetration;
	public static double sharpFishingHookDamage;
	public static double ancientChiselMining;
	public static double cursedDollHeadEffectRadius;
	public static double snowGolemDollSnowballDamage;
	public static double championshipBeltUnarmedAttackDamage;
	public static double championshipBeltUnarmedAttackSpeed;
	public static double championshipBeltArmor;
	public static double championshipBeltMovementSpeed;
	public static double championshipBeltDodgeChance;
	public static double championshipBeltKnockbackResistance;
	public static double blackBeltDodgeChance;
	public static double silverCatTailSprintSpeed;
	public static double tabiWalkSpeed;

	/**
	 * These two fields sit apart from the others but are still written by both loaders, the same
	 * as every field above.
	 */
	public static double ankletOfFortuneDebuffNegateChance;
	public static double durableSpringMovementSpeed;

    /**
     * Copies each field from the packet s one to one, with no validation or clamping, so the cache
     * ends up holding exactly what the packet carries. For example, a packet with tabiWalkSpeed
     * 0.15 leaves tabiWalkSpeed at 0.15 even if loadFromCommon had earlier set it to something
     * else. A null s throws NullPointerException on the first read, before any field has changed.
     */
    public static void apply(ConfigSyncS2C s) {
        goldenEggChance = s.goldenEggChance;
        royalHoneycombChance = s.royalHoneycombChance;
        // Clearing before putAll makes the map a replacement rather than a merge. If the old map
        // held keys a and b and the packet holds only a, then b is gone afterwards and
        // getLootChance("b", f) returns f.
        lootChances.clear();
        // putAll copies the packet's entries into the cache's own map, so later changes to the
        // packet's map are not seen here. A null map in the packet throws at this point, after the
        // two chance fields and the clear have already run.
        lootChances.putAll(s.lootChances);

        // Everything from here down is plain field-by-field assignment. The order doesn't matter,
        // because no assignment reads another cached field.
        rocketShoesMaxTicks = s.rocketShoesMaxTicks;
        amplifierStoneRadius = s.amplifierStoneRadius;
        amplifierStoneDamage = s.amplifierStoneDamage;
        magickQuiverArrowDamage = s.magickQuiverArrowDamage;
        magickQuiverArrowVelocity = s.magickQuiverArrowVelocity;
        toolBeltBlockReach = s.toolBeltBlockReach;
        smallPropulsionMultiplier = s.smallPropulsionMultiplier;
        goldenEggDamage = s.goldenEggDamage;
        supremeMeatAttackDamage = s.supremeMeatAttackDamage;
        supremeMeatArmor = s.supremeMeatArmor;
        supremeMeatMovementSpeed = s.supremeMeatMovementSpeed;

        sunStoneAttackDamage = s.sunStoneAttackDamage;
        sunStoneArmor = s.sunStoneArmor;
        sunStoneArrowDamage = s.sunStoneArrowDamage;
        sunStoneCriticalChance = s.sunStoneCriticalChance;
        sunStoneMiningSpeed = s.sunStoneMiningSpeed;
        sunStoneAttackSpeed = s.sunStoneAttackSpeed;
        sunStoneHealSec = s.sunStoneHealSec;

        moonStoneAttackDamage = s.moonStoneAttackDamage;
        moonStoneArmor = s.moonStoneArmor;
        moonStoneArrowDamage = s.moonStoneArrowDamage;
        moonStoneCriticalChance = s.moonStoneCriticalChance;
        moonStoneMiningSpeed = s.moonStoneMiningSpeed;
        moonStoneAttackSpeed = s.moonStoneAttackSpeed;
        moonStoneHealSec = s.moonStoneHealSec;

        heroEmblemAttackDamage = s.heroEmblemAttackDamage;
        heroEmblemArrowDamage = s.heroEmblemArrowDamage;
        heroEmblemLowHpAttackDamage = s.heroEmblemLowHpAttackDamage;
        heroEmblemLowHpArrowDamage = s.heroEmblemLowHpArrowDamage;
        heroEmblemLowHpMovementSpeed = s.heroEmblemLowHpMovementSpeed;
        heroEmblem1HpAttackDamage = s.heroEmblem1HpAttackDamage;
        heroEmblem1HpArrowDamage = s.heroEmblem1HpArrowDamage;
        heroEmblem1HpDodgeChance = s.heroEmblem1HpDodgeChance;
        heroEmblem1HpCriticalChance = s.heroEmblem1HpCriticalChance;
        burningSoulLevelCost = s.burningSoulLevelCost;
        soulGemHeal = s.soulGemHeal;
        devilsEyeballCriticalChance = s.devilsEyeballCriticalChance;
        devilsEyeballCriticalDamage = s.devilsEyeballCriticalDamage;
        starvedWolfSkullHeal = s.starvedWolfSkullHeal;
	    starvedWolfSkullMovementSpeed = s.starvedWolfSkullMovementSpeed;
	    starvedWolfSkullAttackDamage = s.starvedWolfSkullAttackDamage;
	    witheredHeartMaxHp = s.witheredHeartMaxHp;
	    fossilSharkToothPenetration = s.fossilSharkToothPenetration;
	    sharpFishingHookDamage = s.sharpFishingHookDamage;
	    ancientChiselMining = s.ancientChiselMining;
	    cursedDollHeadEffectRadius = s.cursedDollHeadEffectRadius;
	    snowGolemDollSnowballDamage = s.snowGolemDollSnowballDamage;
	    championshipBeltUnarmedAttackDamage = s.championshipBeltUnarmedAttackDamage;
	    championshipBeltUnarmedAttackSpeed = s.championshipBeltUnarmedAttackSpeed;
	    championshipBeltArmor = s.championshipBeltArmor;
	    championshipBeltMovementSpeed = s.championshipBeltMovementSpeed;
	    championshipBeltDodgeChance = s.championshipBeltDodgeChance;
	    championshipBeltKnockbackResistance = s.championshipBeltKnockbackResistance;
        blackBeltDodgeChance = s.blackBeltDodgeChance;
        silverCatTailSprintSpeed = s.silverCatTailSprintSpeed;
        tabiWalkSpeed = s.tabiWalkSpeed;

        ankletOfFortuneDebuffNegateChance = s.ankletOfFortuneDebuffNegateChance;
        durableSpringMovementSpeed = s.durableSpringMovementSpeed;
    }

    /** Fills the cache with the values of the common config. */
    public static void loadFromCommon() {
        // Reads each config value once through get(), so the cache holds a snapshot of those
        // values. Edits to the common config made after this call show up only when it or apply
        // runs again. Like apply, it writes every field, so calling it after a sync puts the local
        // values back in place of the server's.
        goldenEggChance = UAConfig.COMMON.goldenEggChance.get();
        royalHoneycombChance = UAConfig.COMMON.royalHoneycombChance.get();
        // This has the same replace-not-merge rule as apply: keys that are not in
        // UAConfig.COMMON.lootChances are dropped, not kept from an earlier sync.
        lootChances.clear();
        // Each config entry is read with get() while it is copied, so the map stores plain Double
        // values rather than the config entries themselves.
        UAConfig.COMMON.lootChances.forEach((k, v) -> lootChances.put(k, v.get()));

        // These lines are in the same order and match the same fields as apply, which makes it
        // easy to check that the two loaders still agree when a field is added.
        rocketShoesMaxTicks = UAConfig.COMMON.rocketShoesMaxTicks.get();
        amplifierStoneRadius = UAConfig.COMMON.amplifierStoneRadius.get();
        amplifierStoneDamage = UAConfig.COMMON.amplifierStoneDamage.get();
        magickQuiverArrowDamage = UAConfig.COMMON.magickQuiverArrowDamage.get();
        magickQuiverArrowVelocity = UAConfig.COMMON.magickQuiverArrowVelocity.get();
        toolBeltBlockReach = UAConfig.COMMON.toolBeltBlockReach.get();
        smallPropulsionMultiplier = UAConfig.COMMON.smallPropulsionMultiplier.get();
        goldenEggDamage = UAConfig.COMMON.goldenEggDamage.get();
        supremeMeatAttackDamage = UAConfig.COMMON.supremeMeatAttackDamage.get();
        supremeMeatArmor = UAConfig.COMMON.supremeMeatArmor.get();
        supremeMeatMovementSpeed = UAConfig.COMMON.supremeMeatMovementSpeed.get();

        sunStoneAttackDamage = UAConfig.COMMON.sunStoneAttackDamage.get();
        sunStoneArmor = UAConfig.COMMON.sunStoneArmor.get();
        sunStoneArrowDamage = UAConfig.COMMON.sunStoneArrowDamage.get();
        sunStoneCriticalChance = UAConfig.COMMON.sunStoneCriticalChance.get();
        sunStoneMiningSpeed = UAConfig.COMMON.sunStoneMiningSpeed.get();
        sunStoneAttackSpeed = UAConfig.COMMON.sunStoneAttackSpeed.get();
        sunStoneHealSec = UAConfig.COMMON.sunStoneHealSec.get();

        moonStoneAttackDamage = UAConfig.COMMON.moonStoneAttackDamage.get();
        moonStoneArmor = UAConfig.COMMON.moonStoneArmor.get();
        moonStoneArrowDamage = UAConfig.COMMON.moonStoneArrowDamage.get();
        moonStoneCriticalChance = UAConfig.COMMON.moonStoneCriticalChance.get();
        moonStoneMiningSpeed = UAConfig.COMMON.moonStoneMiningSpeed.get();
        moonStoneAttackSpeed = UAConfig.COMMON.moonStoneAttackSpeed.get();
        moonStoneHealSec = UAConfig.COMMON.moonStoneHealSec.get();

        heroEmblemAttackDamage = UAConfig.COMMON.heroEmblemAttackDamage.get();
        heroEmblemArrowDamage = UAConfig.COMMON.heroEmblemArrowDamage.get();
        heroEmblemLowHpAttackDamage = UAConfig.COMMON.heroEmblemLowHpAttackDamage.get();
        heroEmblemLowHpArrowDamage = UAConfig.COMMON.heroEmblemLowHpArrowDamage.get();
        heroEmblemLowHpMovementSpeed = UAConfig.COMMON.heroEmblemLowHpMovementSpeed.get();
        heroEmblem1HpAttackDamage = UAConfig.COMMON.heroEmblem1HpAttackDamage.get();
        heroEmblem1HpArrowDamage = UAConfig.COMMON.heroEmblem1HpArrowDamage.get();
        heroEmblem1HpDodgeChance = UAConfig.COMMON.heroEmblem1HpDodgeChance.get();
        heroEmblem1HpCriticalChance = UAConfig.COMMON.heroEmblem1HpCriticalChance.get();
        burningSoulLevelCost = UAConfig.COMMON.burningSoulLevelCost.get();
        soulGemHeal = UAConfig.COMMON.soulGemHeal.get();
        devilsEyeballCriticalChance = UAConfig.COMMON.devilsEyeballCriticalChance.get();
        devilsEyeballCriticalDamage = UAConfig.COMMON.devilsEyeballCriticalDamage.get();
        starvedWolfSkullHeal = UAConfig.COMMON.starvedWolfSkullHeal.get();
	    starvedWolfSkullMovementSpeed = UAConfig.COMMON.starvedWolfSkullMovementSpeed.get();
	    starvedWolfSkullAttackDamage = UAConfig.COMMON.starvedWolfSkullAttackDamage.get();
	    witheredHeartMaxHp = UAConfig.COMMON.witheredHeartMaxHp.get();
	    fossilSharkToothPenetration = UAConfig.COMMON.fossilSharkToothPenetration.get();
	    sharpFishingHookDamage = UAConfig.COMMON.sharpFishingHookDamage.get();
	    ancientChiselMining = UAConfig.COMMON.ancientChiselMining.get();
	    cursedDollHeadEffectRadius = UAConfig.COMMON.cursedDollHeadEffectRadius.get();
	    snowGolemDollSnowballDamage = UAConfig.COMMON.snowGolemDollSnowballDamage.get();
	    championshipBeltUnarmedAttackDamage = UAConfig.COMMON.championshipBeltUnarmedAttackDamage.get();
	    championshipBeltUnarmedAttackSpeed = UAConfig.COMMON.championshipBeltUnarmedAttackSpeed.get();
	    championshipBeltArmor = UAConfig.COMMON.championshipBeltArmor.get();
	    championshipBeltMovementSpeed = UAConfig.COMMON.championshipBeltMovementSpeed.get();
	    championshipBeltDodgeChance = UAConfig.COMMON.championshipBeltDodgeChance.get();
	    championshipBeltKnockbackResistance = UAConfig.COMMON.championshipBeltKnockbackResistance.get();
        blackBeltDodgeChance = UAConfig.COMMON.blackBeltDodgeChance.get();
        silverCatTailSprintSpeed = UAConfig.COMMON.silverCatTailSprintSpeed.get();
        tabiWalkSpeed = UAConfig.COMMON.tabiWalkSpeed.get();
	    ankletOfFortuneDebuffNegateChance = UAConfig.COMMON.ankletOfFortuneDebuffNegateChance.get();
	    durableSpringMovementSpeed = UAConfig.COMMON.durableSpringMovementSpeed.get();
    }

    /** Returns the cached loot chance for the given key, or the supplied fallback. */
    public static double getLootChance(String key, double fallback) {
        // If the map has no mapping for key, the fallback comes back unchanged. With lootChances
        // holding {"x" = 0.2}, getLootChance("x", 0.05) gives 0.2 and getLootChance("y", 0.05)
        // gives 0.05. Before any loader has run the map is empty, so every call returns its
        // fallback.
        return lootChances.getOrDefault(key, fallback);
    }
}

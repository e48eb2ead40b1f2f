/*
 * Carries the server's common config values to the client and installs them in a client-side
 * cache. On the server, fromServerSpec reads each config entry once into an instance. encode then
 * writes the fields into a FriendlyByteBuf in a fixed order, and decode on the receiving end reads
 * them back in that same order to rebuild an equal instance. handle passes the decoded instance to
 * UAClientConfigCache.apply through the network context's work queue, but only when the packet
 * arrived on the client side. The wire format has no field names or tags, so the constructor, the
 * factory, encode and decode must all list the fields in matching order.
 */
package net.mivitec.uniqueaccessories.network;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.mivitec.uniqueaccessories.config.UAClientConfigCache;
import net.mivitec.uniqueaccessories.config.UAConfig;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.network.NetworkEvent;

/**
 * Every field is public and final and is set once by the constructor, and there are no setters, so
 * a changed value means building a new message. The fields are declared in the same order that
 * encode writes them and decode reads them, which helps when placing a new value.
 */
public class ConfigSyncS2C {

    // General
    public final double goldenEggChance;
    public final double royalHoneycombChance;

    // Loot
    public final Map<String, Double> lootChances;

    // Equipment
    public final int rocketShoesMaxTicks;
    public final double amplifierStoneRadius;
    public final double amplifierStoneDamage;
    public final double magickQuiverArrowDamage;
    public final double magickQuiverArrowVelocity;
    public final double toolBeltBlockReach;
    public final double smallPropulsionMultiplier;
    public final double goldenEggDamage;

    // Supreme Meat
    public final double supremeMeatAttackDamage;
    public final double supremeMeatArmor;
    public final double supremeMeatMovementSpeed;

    // Sun Stone
    public final double sunStoneAttackDamage;
    public final double sunStoneArmor;
    public final double sunStoneArrowDamage;
    public final double sunStoneCriticalChance;
    public final double sunStoneMiningSpeed;
    /**
     * Held as an int, unlike the neighbouring doubles, so encode and decode move it with the
     * buffer's int calls rather than writeDouble and readDouble. Changing its type means changing
     * both of those calls.
     */
    public final int sunStoneAttackSpeed;
    /**
     * Also an int, written and read with the same int calls as sunStoneAttackSpeed.
     */
    public final int sunStoneHealSec;

    // Moon Stone
    public final double moonStoneAttackDamage;
    public final double moonStoneArmor;
    public final double moonStoneArrowDamage;
    public final double moonStoneCriticalChance;
    public final double moonStoneMiningSpeed;
    /**
     * The Moon Stone ints mirror the Sun Stone ones, and their int write and read calls must stay
     * paired in the same way.
     */
    public final int moonStoneAttackSpeed;
    public final int moonStoneHealSec;

    // Hero Emblem
    public final double heroEmblemAttackDamage;
    public final double heroEmblemArrowDamage;
    public final double heroEmblemLowHpAttackDamage;
    public final double heroEmblemLowHpArrowDamage;
    public final double heroEmblemLowHpMovementSpeed;
    public final double heroEmblem1HpAttackDamage;
    public final double heroEmblem1HpArrowDamage;
    public final double heroEmblem1HpDodgeChance;
    public final double heroEmblem1HpCriticalChance;

    // Burning Soul
    public final double burningSoulLevelCost;

    // Soul Gem
    public final double soulGemHeal;

    // Devil's Eyeball
    public final double devilsEyeballCriticalChance;
    public final double devilsEyeballCriticalDamage;

    // Starved Wolf Skull
    public final double starvedWolfSkullHeal;
    public final double starvedWolfSkullMovementSpeed;
    public final double starvedWolfSkullAttackDamage;

    // Withered Heart
    public final double witheredHeartMaxHp;

    // Other items
    public final double fossilSharkToothPenetration;
    public final double sharpFishingHookDamage;
    public final double ancientChiselMining;
    public final double cursedDollHeadEffectRadius;
    public final double snowGolemDollSnowballDamage;
    public final double championshipBeltUnarmedAttackDamage;
    public final double championshipBeltUnarmedAttackSpeed;
    public final double championshipBeltArmor;
    public final double championshipBeltMovementSpeed;
    public final double championshipBeltDodgeChance;
    public final double championshipBeltKnockbackResistance;
    public final double blackBeltDodgeChance;
    public final double silverCatTailSprintSpeed;
    public final double tabiWalkSpeed;
    public final double ankletOfFortuneDebuffNegateChance;
    public final double durableSpringMovementSpeed;

    /**
     * Positional constructor with one argument per field, in wire order. Both fromServerSpec and
     * decode call it, so a new value must be inserted at the same position here, at both call
     * sites, and in encode and decode. Many parameters share the type double, so a value placed in
     * the wrong slot still compiles and silently lands in the wrong field.
     */
    public ConfigSyncS2C(
            double goldenEggChance,
            double royalHoneycombChance,
            Map<String, Double> lootChances,
            int rocketShoesMaxTicks,
            double amplifierStoneRadius,
            double amplifierStoneDamage,
            double magickQuiverArrowDamage,
            double magickQuiverArrowVelocity,
            double toolBeltBlockReach,
            double smallPropulsionMultiplier,
            double goldenEggDamage,
            double supremeMeatAttackDamage,
            double supremeMeatArmor,
            double supremeMeatMovementSpeed,
            double sunStoneAttackDamage,
            double sunStoneArmor,
            double sunStoneArrowDamage,
            double sunStoneCriticalChance,
            double sunStoneMiningSpeed,
            int sunStoneAttackSpeed,
            int sunStoneHealSec,
            double moonStoneAttackDamage,
            double moonStoneArmor,
            double moonStoneArrowDamage,
            double moonStoneCriticalChance,
            double moonStoneMiningSpeed,
            int moonStoneAttackSpeed,
            int moonStoneHealSec,
            double heroEmblemAttackDamage,
            double heroEmblemArrowDamage,
            double heroEmblemLowHpAttackDamage,
            double heroEmblemLowHpArrowDamage,
            double heroEmblemLowHpMovementSpeed,
            double heroEmblem1HpAttackDamage,
            double heroEmblem1HpArrowDamage,
            double heroEmblem1HpDodgeChance,
            double heroEmblem1HpCriticalChance,
            double burningSoulLevelCost,
            double soulGemHeal,
            double devilsEyeballCriticalChance,
            double devilsEyeballCriticalDamage,
            double starvedWolfSkullHeal,
            double starvedWolfSkullMovementSpeed,
            double starvedWolfSkullAttackDamage,
            double witheredHeartMaxHp,
            double fossilSharkToothPenetration,
            double sharpFishingHookDamage,
            double ancientChiselMining,
            double cursedDollHeadEffectRadius,
            double snowGolemDollSnowballDamage,
            double championshipBeltUnarmedAttackDamage,
            double championshipBeltUnarmedAttackSpeed,
            double championshipBeltArmor,
            double championshipBeltMovementSpeed,
            double championshipBeltDodgeChance,
            double championshipBeltKnockbackResistance,
            double blackBeltDodgeChance,
            double silverCatTailSprintSpeed,
            double tabiWalkSpeed,
            double ankletOfFortuneDebuffNegateChance,
            double durableSpringMovementSpeed
    ) {
        // Scalar values are assigned straight from the arguments with no range checks. Any bounds
        // on them are only those enforced by whoever built the message.
        this.goldenEggChance = goldenEggChance;
        this.royalHoneycombChance = royalHoneycombChance;
        // The loot map is copied into a fresh HashMap, so later changes to the caller's map do not
        // reach this message. A null argument would throw here, which is why both callers always
        // build and pass a non-null map.
        this.lootChances = new HashMap<>(lootChances);

        this.rocketShoesMaxTicks = rocketShoesMaxTicks;
        this.amplifierStoneRadius = amplifierStoneRadius;
        this.amplifierStoneDamage = amplifierStoneDamage;
        this.magickQuiverArrowDamage = magickQuiverArrowDamage;
        this.magickQuiverArrowVelocity = magickQuiverArrowVelocity;

        this.toolBeltBlockReach = toolBeltBlockReach;
        this.smallPropulsionMultiplier = smallPropulsionMultiplier;
        this.goldenEggDamage = goldenEggDamage;

        this.supremeMeatAttackDamage = supremeMeatAttackDamage;
        this.supremeMeatArmor = supremeMeatArmor;
        this.supremeMeatMovementSpeed = supremeMeatMovementSpeed;

        this.sunStoneAttackDamage = sunStoneAttackDamage;
        this.sunStoneArmor = sunStoneArmor;
        this.sunStoneArrowDamage = sunStoneArrowDamage;
        this.sunStoneCriticalChance = sunStoneCriticalChance;
        this.sunStoneMiningSpeed = sunStoneMiningSpeed;
        this.sunStoneAttackSpeed = sunStoneAttackSpeed;
        this.sunStoneHealSec = sunStoneHealSec;

        this.moonStoneAttackDamage = moonStoneAttackDamage;
        this.moonStoneArmor = moonStoneArmor;
        this.moonStoneArrowDamage = moonStoneArrowDamage;
        this.moonStoneCriticalChance = moonStoneCriticalChance;
        this.moonStoneMiningSpeed = moonStoneMiningSpeed;
        this.moonStoneAttackSpeed = moonStoneAttackSpeed;
        this.moonStoneHealSec = moonStoneHealSec;

        this.heroEmblemAttackDamage = heroEmblemAttackDamage;
        this.heroEmblemArrowDamage = heroEmblemArrowDamage;
        this.heroEmblemLowHpAttackDamage = heroEmblemLowHpAttackDamage;
        this.heroEmblemLowHpArrowDamage = heroEmblemLowHpArrowDamage;
        this.heroEmblemLowHpMovementSpeed = heroEmblemLowHpMovementSpeed;
        this.heroEmblem1HpAttackDamage = heroEmblem1HpAttackDamage;
        this.heroEmblem1HpArrowDamage = heroEmblem1HpArrowDamage;
        this.heroEmblem1HpDodgeChance = heroEmblem1HpDodgeChance;
        this.heroEmblem1HpCriticalChance = heroEmblem1HpCriticalChance;

        this.burningSoulLevelCost = burningSoulLevelCost;
        this.soulGemHeal = soulGemHeal;
        this.devilsEyeballCriticalChance = devilsEyeballCriticalChance;
        this.devilsEyeballCriticalDamage = devilsEyeballCriticalDamage;
        this.starvedWolfSkullHeal = starvedWolfSkullHeal;
        this.starvedWolfSkullMovementSpeed = starvedWolfSkullMovementSpeed;
        this.starvedWolfSkullAttackDamage = starvedWolfSkullAttackDamage;
        this.witheredHeartMaxHp = witheredHeartMaxHp;

        this.fossilSharkToothPenetration = fossilSharkToothPenetration;
        this.sharpFishingHookDamage = sharpFishingHookDamage;
        this.ancientChiselMining = ancientChiselMining;
        this.cursedDollHeadEffectRadius = cursedDollHeadEffectRadius;
        this.snowGolemDollSnowballDamage = snowGolemDollSnowballDamage;
        this.championshipBeltUnarmedAttackDamage = championshipBeltUnarmedAttackDamage;
        this.championshipBeltUnarmedAttackSpeed = championshipBeltUnarmedAttackSpeed;
        this.championshipBeltArmor = championshipBeltArmor;
        this.championshipBeltMovementSpeed = championshipBeltMovementSpeed;
        this.championshipBeltDodgeChance = championshipBeltDodgeChance;
        this.championshipBeltKnockbackResistance = championshipBeltKnockbackResistance;
        this.blackBeltDodgeChance = blackBeltDodgeChance;
        this.silverCatTailSprintSpeed = silverCatTailSprintSpeed;
        this.tabiWalkSpeed = tabiWalkSpeed;
        this.ankletOfFortuneDebuffNegateChance = ankletOfFortuneDebuffNegateChance;
        this.durableSpringMovementSpeed = durableSpringMovementSpeed;
    }

    /* =========================
       Server-side factory
       ========================= */
    public static ConfigSyncS2C fromServerSpec(UAConfig.Common s) {
        // Copies the current value of each loot entry into a plain map, so the message holds fixed
        // numbers rather than config handles. If the spec's lootChances is null, the result is an
        // empty map instead of a failure. For example, two spec entries whose values are currently
        // 0.25 and 0.1 become a two-entry map holding those numbers. Every get() in this method is
        // read once, so a later config change is not seen until a new message is built.
        Map<String, Double> dynLoot = new HashMap<>();
        if (s.lootChances != null) {
            s.lootChances.forEach((k, v) -> dynLoot.put(k, v.get()));
        }
        return new ConfigSyncS2C(
                // General
                s.goldenEggChance.get(),
                s.royalHoneycombChance.get(),
                // Loot
                dynLoot,
                // Equipment
                s.rocketShoesMaxTicks.get(),
                s.amplifierStoneRadius.get(),
                s.amplifierStoneDamage.get(),
                s.magickQuiverArrowDamage.get(),
                s.magickQuiverArrowVelocity.get(),
                s.toolBeltBlockReach.get(),
                s.smallPropulsionMultiplier.get(),
                s.goldenEggDamage.get(),
                // Supreme Meat
                s.supremeMeatAttackDamage.get(),
                s.supremeMeatArmor.get(),
                s.supremeMeatMovementSpeed.get(),
                // Sun Stone
                s.sunStoneAttackDamage.get(),
                s.sunStoneArmor.get(),
                s.sunStoneArrowDamage.get(),
                s.sunStoneCriticalChance.get(),
                s.sunStoneMiningSpeed.get(),
                s.sunStoneAttackSpeed.get(),
                s.sunStoneHealSec.get(),
                // Moon Stone
                s.moonStoneAttackDamage.get(),
                s.moonStoneArmor.get(),
                s.moonStoneArrowDamage.get(),
                s.moonStoneCriticalChance.get(),
                s.moonStoneMiningSpeed.get(),
                s.moonStoneAttackSpeed.get(),
                s.moonStoneHealSec.get(),
                // Hero Emblem
                s.heroEmblemAttackDamage.get(),
                s.heroEmblemArrowDamage.get(),
                s.heroEmblemLowHpAttackDamage.get(),
                s.heroEmblemLowHpArrowDamage.get(),
                s.heroEmblemLowHpMovementSpeed.get(),
                s.heroEmblem1HpAttackDamage.get(),
                s.heroEmblem1HpArrowDamage.get(),
                s.heroEmblem1HpDodgeChance.get(),
                s.heroEmblem1HpCriticalChance.get(),
                // Misc
                s.burningSoulLevelCost.get(),
                s.soulGemHeal.get(),
                s.devilsEyeballCriticalChance.get(),
                s.devilsEyeballCriticalDamage.get(),
                s.starvedWolfSkullHeal.get(),
                s.starvedWolfSkullMovementSpeed.get(),
                s.starvedWolfSkullAttackDamage.get(),
                s.witheredHeartMaxHp.get(),
                // Other items
                s.fossilSharkToothPenetration.get(),
                s.sharpFishingHookDamage.get(),
                s.ancientChiselMining.get(),
                s.cursedDollHeadEffectRadius.get(),
                s.snowGolemDollSnowballDamage.get(),
                s.championshipBeltUnarmedAttackDamage.get(),
                s.championshipBeltUnarmedAttackSpeed.get(),
                s.championshipBeltArmor.get(),
                s.championshipBeltMovementSpeed.get(),
                s.championshipBeltDodgeChance.get(),
                s.championshipBeltKnockbackResistance.get(),
                s.blackBeltDodgeChance.get(),
                s.silverCatTailSprintSpeed.get(),
                s.tabiWalkSpeed.get(),
                s.ankletOfFortuneDebuffNegateChance.get(),
                s.durableSpringMovementSpeed.get()
        );
    }

    /* =========================
       Codec
       ========================= */
    public static void encode(ConfigSyncS2C m, FriendlyByteBuf buf) {
        // Writes the values strictly in declaration order, and decode must read exactly the same
        // sequence of types. One extra, missing or swapped write shifts every later value on the
        // receiving side. These first two are doubles, each written with writeDouble.
        buf.writeDouble(m.goldenEggChance);
        buf.writeDouble(m.royalHoneycombChance);

        // The loot map goes out as an entry count followed by that many key and value pairs, the
        // key through the string call and the value as a double. Each entry carries its own key,
        // so the HashMap's unspecified iteration order does not matter, and decode rebuilds the
        // same contents. Every value must be non-null, since it is unboxed for writeDouble. An
        // empty map writes only a count of zero.
        buf.m_130130_(m.lootChances.size());
        for (Map.Entry<String, Double> e : m.lootChances.entrySet()) {
            buf.m_130070_(e.getKey());
            buf.writeDouble(e.getValue());
        }

        // rocketShoesMaxTicks is an int and uses the same buffer call as the loot count, paired
        // with the int read in decode. The other values in this group are doubles.
        buf.m_130130_(m.rocketShoesMaxTicks);
        buf.writeDouble(m.amplifierStoneRadius);
        buf.writeDouble(m.amplifierStoneDamage);
        buf.writeDouble(m.magickQuiverArrowDamage);
        buf.writeDouble(m.magickQuiverArrowVelocity);
        buf.writeDouble(m.toolBeltBlockReach);
        buf.writeDouble(m.smallPropulsionMultiplier);
        buf.writeDouble(m.goldenEggDamage);

        buf.writeDouble(m.supremeMeatAttackDamage);
        buf.writeDouble(m.supremeMeatArmor);
        buf.writeDouble(m.supremeMeatMovementSpeed);

        buf.writeDouble(m.sunStoneAttackDamage);
        buf.writeDouble(m.sunStoneArmor);
        buf.writeDouble(m.sunStoneArrowDamage);
        buf.writeDouble(m.sunStoneCriticalChance);
        buf.writeDouble(m.sunStoneMiningSpeed);
        // These two ints sit between doubles, so their write call must stay matched with the int
        // read that decode performs at this same point.
        buf.m_130130_(m.sunStoneAttackSpeed);
        buf.m_130130_(m.sunStoneHealSec);

        buf.writeDouble(m.moonStoneAttackDamage);
        buf.writeDouble(m.moonStoneArmor);
        buf.writeDouble(m.moonStoneArrowDamage);
        buf.writeDouble(m.moonStoneCriticalChance);
        buf.writeDouble(m.moonStoneMiningSpeed);
        buf.m_130130_(m.moonStoneAttackSpeed);
        buf.m_130130_(m.moonStoneHealSec);

        // Nine Hero Emblem doubles in a row, matching the nine reads in decode.
        buf.writeDouble(m.heroEmblemAttackDamage);
        buf.writeDouble(m.heroEmblemArrowDamage);
        buf.writeDouble(m.heroEmblemLowHpAttackDamage);
        buf.writeDouble(m.heroEmblemLowHpArrowDamage);
        buf.writeDouble(m.heroEmblemLowHpMovementSpeed);
        buf.writeDouble(m.heroEmblem1HpAttackDamage);
        buf.writeDouble(m.heroEmblem1HpArrowDamage);
        buf.writeDouble(m.heroEmblem1HpDodgeChance);
        buf.writeDouble(m.heroEmblem1HpCriticalChance);

        // Eight doubles, in the constructor's parameter order from burningSoulLevelCost to
        // witheredHeartMaxHp.
        buf.writeDouble(m.burningSoulLevelCost);
        buf.writeDouble(m.soulGemHeal);
        buf.writeDouble(m.devilsEyeballCriticalChance);
        buf.writeDouble(m.devilsEyeballCriticalDamage);
        buf.writeDouble(m.starvedWolfSkullHeal);
        buf.writeDouble(m.starvedWolfSkullMovementSpeed);
        buf.writeDouble(m.starvedWolfSkullAttackDamage);
        buf.writeDouble(m.witheredHeartMaxHp);

        // The final sixteen doubles. durableSpringMovementSpeed must stay the last value written,
        // because decode reads it last.
        buf.writeDouble(m.fossilSharkToothPenetration);
        buf.writeDouble(m.sharpFishingHookDamage);
        buf.writeDouble(m.ancientChiselMining);
        buf.writeDouble(m.cursedDollHeadEffectRadius);
        buf.writeDouble(m.snowGolemDollSnowballDamage);
        buf.writeDouble(m.championshipBeltUnarmedAttackDamage);
        buf.writeDouble(m.championshipBeltUnarmedAttackSpeed);
        buf.writeDouble(m.championshipBeltArmor);
        buf.writeDouble(m.championshipBeltMovementSpeed);
        buf.writeDouble(m.championshipBeltDodgeChance);
        buf.writeDouble(m.championshipBeltKnockbackResistance);
        buf.writeDouble(m.blackBeltDodgeChance);
        buf.writeDouble(m.silverCatTailSprintSpeed);
        buf.writeDouble(m.tabiWalkSpeed);
        buf.writeDouble(m.ankletOfFortuneDebuffNegateChance);
        buf.writeDouble(m.durableSpringMovementSpeed);
    }

    /**
     * Reads the values back in the order encode wrote them, then feeds them to the positional
     * constructor. Nothing is validated beyond what the buffer reads themselves enforce. A sender
     * with a different field order yields wrong values rather than an error, and a buffer that
     * runs out partway makes a read throw.
     */
    public static ConfigSyncS2C decode(FriendlyByteBuf buf) {
        double goldenEggChance = buf.readDouble();
        double royalHoneycombChance = buf.readDouble();

        int lootSize = buf.m_130242_();
        // Math.max guards the initial capacity, because a negative count would make the HashMap
        // constructor throw. Here a negative count becomes 0 and the loop below runs no times. For
        // example, a count of -3 gives capacity 0 and an empty map, while a count of 2 reads two
        // key and value pairs.
        Map<String, Double> dynLoot = new HashMap<>(Math.max(lootSize, 0));
        for (int i = 0; i < lootSize; i++) {
            String key = buf.m_130277_();
            double val = buf.readDouble();
            // If a key appears twice in the stream, only its last value is kept, since put
            // replaces the earlier entry.
            dynLoot.put(key, val);
        }

        // Read with the int call because encode wrote this field with the matching int write.
        // Using readDouble here would misalign every value after it.
        int rocketShoesMaxTicks = buf.m_130242_();
        double amplifierStoneRadius = buf.readDouble();
        double amplifierStoneDamage = buf.readDouble();
        double magickQuiverArrowDamage = buf.readDouble();
        double magickQuiverArrowVelocity = buf.readDouble();
        double toolBeltBlockReach = buf.readDouble();
        double smallPropulsionMultiplier = buf.readDouble();
        double goldenEggDamage = buf.readDouble();

        double supremeMeatAttackDamage = buf.readDouble();
        double supremeMeatArmor = buf.readDouble();
        double supremeMeatMovementSpeed = buf.readDouble();

        // Five doubles followed by two ints, mirroring the Sun Stone writes in encode.
        double sunStoneAttackDamage = buf.readDouble();
        double sunStoneArmor = buf.readDouble();
        double sunStoneArrowDamage = buf.readDouble();
        double sunStoneCriticalChance = buf.readDouble();
        double sunStoneMiningSpeed = buf.readDouble();
        int sunStoneAttackSpeed = buf.m_130242_();
        int sunStoneHealSec = buf.m_130242_();

        // Same layout as the Sun Stone block: five doubles, then two ints.
        double moonStoneAttackDamage = buf.readDouble();
        double moonStoneArmor = buf.readDouble();
        double moonStoneArrowDamage = buf.readDouble();
        double moonStoneCriticalChance = buf.readDouble();
        double moonStoneMiningSpeed = buf.readDouble();
        int moonStoneAttackSpeed = buf.m_130242_();
        int moonStoneHealSec = buf.m_130242_();

        double heroEmblemAttackDamage = buf.readDouble();
        double heroEmblemArrowDamage = buf.readDouble();
        double heroEmblemLowHpAttackDamage = buf.readDouble();
        double heroEmblemLowHpArrowDamage = buf.readDouble();
        double heroEmblemLowHpMovementSpeed = buf.readDouble();
        double heroEmblem1HpAttackDamage = buf.readDouble();
        double heroEmblem1HpArrowDamage = buf.readDouble();
        double heroEmblem1HpDodgeChance = buf.readDouble();
        double heroEmblem1HpCriticalChance = buf.readDouble();

        double burningSoulLevelCost = buf.readDouble();
        double soulGemHeal = buf.readDouble();
        double devilsEyeballCriticalChance = buf.readDouble();
        double devilsEyeballCriticalDamage = buf.readDouble();
        double starvedWolfSkullHeal = buf.readDouble();
        double starvedWolfSkullMovementSpeed = buf.readDouble();
        double starvedWolfSkullAttackDamage = buf.readDouble();
        double witheredHeartMaxHp = buf.readDouble();

        // The sixteen trailing doubles, in the same order encode writes them.
        double fossilSharkToothPenetration = buf.readDouble();
        double sharpFishingHookDamage = buf.readDouble();
        double ancientChiselMining = buf.readDouble();
        double cursedDollHeadEffectRadius = buf.readDouble();
        double snowGolemDollSnowballDamage = buf.readDouble();
        double championshipBeltUnarmedAttackDamage = buf.readDouble();
        double championshipBeltUnarmedAttackSpeed = buf.readDouble();
        double championshipBeltArmor = buf.readDouble();
        double championshipBeltMovementSpeed = buf.readDouble();
        double championshipBeltDodgeChance = buf.readDouble();
        double championshipBeltKnockbackResistance = buf.readDouble();
        double blackBeltDodgeChance = buf.readDouble();
        double silverCatTailSprintSpeed = buf.readDouble();
        double tabiWalkSpeed = buf.readDouble();
        double ankletOfFortuneDebuffNegateChance = buf.readDouble();
        double durableSpringMovementSpeed = buf.readDouble();

        // The locals are passed in the constructor's parameter order. Because nearly all of them
        // are doubles, a swap here compiles and puts values into the wrong fields.
        return new ConfigSyncS2C(
                goldenEggChance,
                royalHoneycombChance,
                dynLoot,
                rocketShoesMaxTicks,
                amplifierStoneRadius,
                amplifierStoneDamage,
                magickQuiverArrowDamage,
                magickQuiverArrowVelocity,
                toolBeltBlockReach,
                smallPropulsionMultiplier,
                goldenEggDamage,
                supremeMeatAttackDamage,
                supremeMeatArmor,
                supremeMeatMovementSpeed,
                sunStoneAttackDamage,
                sunStoneArmor,
                sunStoneArrowDamage,
                sunStoneCriticalChance,
                sunStoneMiningSpeed,
                sunStoneAttackSpeed,
                sunStoneHealSec,
                moonStoneAttackDamage,
                moonStoneArmor,
                moonStoneArrowDamage,
                moonStoneCriticalChance,
                moonStoneMiningSpeed,
                moonStoneAttackSpeed,
                moonStoneHealSec,
                heroEmblemAttackDamage,
                heroEmblemArrowDamage,
                heroEmblemLowHpAttackDamage,
                heroEmblemLowHpArrowDamage,
                heroEmblemLowHpMovementSpeed,
                heroEmblem1HpAttackDamage,
                heroEmblem1HpArrowDamage,
                heroEmblem1HpDodgeChance,
                heroEmblem1HpCriticalChance,
                burningSoulLevelCost,
                soulGemHeal,
                devilsEyeballCriticalChance,
                devilsEyeballCriticalDamage,
                starvedWolfSkullHeal,
                starvedWolfSkullMovementSpeed,
                starvedWolfSkullAttackDamage,
                witheredHeartMaxHp,
                fossilSharkToothPenetration,
                sharpFishingHookDamage,
                ancientChiselMining,
                cursedDollHeadEffectRadius,
                snowGolemDollSnowballDamage,
                championshipBeltUnarmedAttackDamage,
                championshipBeltUnarmedAttackSpeed,
                championshipBeltArmor,
                championshipBeltMovementSpeed,
                championshipBeltDodgeChance,
                championshipBeltKnockbackResistance,
                blackBeltDodgeChance,
                silverCatTailSprintSpeed,
                tabiWalkSpeed,
                ankletOfFortuneDebuffNegateChance,
                durableSpringMovementSpeed
        );
    }

    /**
     * Forge handler for this message. Both paths call setPacketHandled(true), and the config
     * values are applied only when the receiving side is the client.
     */
    public static void handle(ConfigSyncS2C msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context c = ctx.get();
        // A copy that arrives on the server side is marked handled and dropped without touching
        // the cache, so only clients install these values.
        if (c.getDirection().getReceptionSide() != LogicalSide.CLIENT) {
            c.setPacketHandled(true);
            return;
        }
        // The cache update is queued with enqueueWork instead of running directly, so
        // UAClientConfigCache.apply runs on the game's main thread rather than the network thread
        // that called handle.
        c.enqueueWork(() -> UAClientConfigCache.apply(msg));
        // Marked handled right after queueing, so apply may not have run yet when handle returns.
        c.setPacketHandled(true);
    }
}

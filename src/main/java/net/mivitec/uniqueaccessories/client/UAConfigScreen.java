/*
 * Builds a Cloth Config screen over the Forge config values in UAConfig.COMMON and shows it.
 * create first derives an editable flag from two client-state checks, then makes a builder whose
 * saving runnable writes UAConfig.COMMON_SPEC only when that flag is set. Two lambdas turn a key
 * suffix and a double or int config value into a field that starts at the value's current setting
 * and can reset to its default. Loot, charm, belt and feet categories are then filled in a fixed
 * order, with the loot chances taken from a map sorted by key. open builds this screen with the
 * current screen as parent and displays it.
 */
package net.mivitec.uniqueaccessories.client;

import java.util.Map;
import java.util.function.BiFunction;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.mivitec.uniqueaccessories.config.UAConfig;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Builds the Cloth Config screen for our common config.
 *
 * Context-aware:
 *  - Title screen / global: everything editable and saved.
 *  - In-world (singleplayer): everything editable and saved.
 *  - Connected to a server: visible but read-only, changes are not saved.
 */
public final class UAConfigScreen {

    /**
     * Requires both f_91073_ to be null and m_91091_() to be false; because inSingleplayer
     * requires m_91091_() to be true, the two checks can never both hold.
     */
    private static boolean atTitle() {
        Minecraft mc = Minecraft.m_91087_();
        return mc.f_91073_ == null && !mc.m_91091_();
    }

    /**
     * True only when m_91091_() is true and m_91092_() returns a non-null value; the state is read
     * fresh on every call, not cached.
     */
    private static boolean inSingleplayer() {
        Minecraft mc = Minecraft.m_91087_();
        return mc.m_91091_() && mc.m_91092_() != null;
    }

    public static Screen create(Screen parent) {
        boolean title = atTitle();
        boolean single = inSingleplayer();
        // Edits are allowed in exactly the two cases above; any other client state, with both
        // checks false, yields a read-only screen.
        boolean editable = title || single;

        // The title key is chosen with the title check first and the singleplayer check second, so
        // "ua.screen.title.server_ro" appears only when editable is false. The saving runnable
        // tests the captured flag again, so saving a read-only screen writes nothing to
        // COMMON_SPEC.
        ConfigBuilder b = ConfigBuilder.create()
                .setParentScreen(parent)
                .setTitle(Component.m_237115_(title ? "ua.screen.title.global"
                        : single ? "ua.screen.title.world" : "ua.screen.title.server_ro"))
                .setSavingRunnable(() -> { if (editable) UAConfig.COMMON_SPEC.save(); });

        // Every field below comes from this one entry builder. Each field's starting value is
        // spec.get() read once while create runs, so the screen shows a snapshot, and a later
        // config change only appears when the screen is built again.
        ConfigEntryBuilder eb = b.entryBuilder();
        // Helpers that bind a field to a config value; edits are only written back when editable.
        BiFunction<String, ForgeConfigSpec.DoubleValue, AbstractConfigListEntry<?>> dbl = (key, spec) ->
                eb.startDoubleField(Component.m_237115_("ua.config." + key), spec.get())
                        .setDefaultValue(() -> spec.getDefault())
                        .setSaveConsumer(editable ? spec::set : null)
                        .build();
        // Same shape as dbl but for IntValue settings; when editable is false, no spec::set is
        // attached as the save consumer.
        BiFunction<String, ForgeConfigSpec.IntValue, AbstractConfigListEntry<?>> intr = (key, spec) ->
                eb.startIntField(Component.m_237115_("ua.config." + key), spec.get())
                        .setDefaultValue(() -> spec.getDefault())
                        .setSaveConsumer(editable ? spec::set : null)
                        .build();

        // ===== LOOT =====
        ConfigCategory loot = b.getOrCreateCategory(Component.m_237115_("ua.category.loot"));
        // Labels are "ua.config." plus the name passed here, so "goldenEggChance" becomes
        // "ua.config.goldenEggChance". The name is only a translation suffix and the value comes
        // from the second argument, so the two are kept in step by hand.
        loot.addEntry(dbl.apply("goldenEggChance", UAConfig.COMMON.goldenEggChance));
        loot.addEntry(dbl.apply("royalHoneycombChance", UAConfig.COMMON.royalHoneycombChance));
        // The map's own iteration order is not relied on; sorting ignores case, so "apple" comes
        // before "Banana" even though plain string order would put "Banana" first. Keys that
        // differ only in case compare equal and keep their encounter order, because sorted is
        // stable for ordered streams.
        UAConfig.COMMON.lootChances.entrySet().stream()
                .sorted(Map.Entry.comparingByKey(String.CASE_INSENSITIVE_ORDER))
                .forEachOrdered(e -> {
                    String key = e.getKey();
                    ForgeConfigSpec.DoubleValue spec = e.getValue();
                    // Built inline instead of through dbl because the label uses the
                    // "ua.config.loot.chances." prefix; map key "x" gets the label
                    // "ua.config.loot.chances.x". Save and default behave as in dbl.
                    loot.addEntry(eb.startDoubleField(Component.m_237115_("ua.config.loot.chances." + key), spec.get())
                            .setDefaultValue(spec::getDefault)
                            .setSaveConsumer(editable ? spec::set : null)
                            .build());
                });

        // ===== CHARM =====
        ConfigCategory charm = b.getOrCreateCategory(Component.m_237115_("ua.category.charm"));
        // Entries appear in the order they are added. The attack-speed and heal-seconds settings
        // go through intr because they are IntValue, and passing one to dbl would not compile.
        charm.addEntry(dbl.apply("amplifierStoneDamage", UAConfig.COMMON.amplifierStoneDamage));
        charm.addEntry(dbl.apply("amplifierStoneRadius", UAConfig.COMMON.amplifierStoneRadius));
        charm.addEntry(dbl.apply("ancientChiselMining", UAConfig.COMMON.ancientChiselMining));
        charm.addEntry(dbl.apply("burningSoulLevelCost", UAConfig.COMMON.burningSoulLevelCost));
        charm.addEntry(dbl.apply("cursedDollHeadEffectRadius", UAConfig.COMMON.cursedDollHeadEffectRadius));
        charm.addEntry(dbl.apply("devilsEyeballCriticalChance", UAConfig.COMMON.devilsEyeballCriticalChance));
        charm.addEntry(dbl.apply("devilsEyeballCriticalDamage", UAConfig.COMMON.devilsEyeballCriticalDamage));
        charm.addEntry(dbl.apply("fossilSharkToothPenetration", UAConfig.COMMON.fossilSharkToothPenetration));
        charm.addEntry(dbl.apply("goldenEggDamage", UAConfig.COMMON.goldenEggDamage));
        charm.addEntry(dbl.apply("heroEmblemAttackDamage", UAConfig.COMMON.heroEmblemAttackDamage));
        charm.addEntry(dbl.apply("heroEmblemArrowDamage", UAConfig.COMMON.heroEmblemArrowDamage));
        charm.addEntry(dbl.apply("heroEmblemLowHpAttackDamage", UAConfig.COMMON.heroEmblemLowHpAttackDamage));
        charm.addEntry(dbl.apply("heroEmblemLowHpArrowDamage", UAConfig.COMMON.heroEmblemLowHpArrowDamage));
        charm.addEntry(dbl.apply("heroEmblemLowHpMovementSpeed", UAConfig.COMMON.heroEmblemLowHpMovementSpeed));
        charm.addEntry(dbl.apply("heroEmblem1HpAttackDamage", UAConfig.COMMON.heroEmblem1HpAttackDamage));
        charm.addEntry(dbl.apply("heroEmblem1HpArrowDamage", UAConfig.COMMON.heroEmblem1HpArrowDamage));
        charm.addEntry(dbl.apply("heroEmblem1HpCriticalChance", UAConfig.COMMON.heroEmblem1HpCriticalChance));
        charm.addEntry(dbl.apply("heroEmblem1HpDodgeChance", UAConfig.COMMON.heroEmblem1HpDodgeChance));
        charm.addEntry(dbl.apply("magickQuiverArrowDamage", UAConfig.COMMON.magickQuiverArrowDamage));
        charm.addEntry(dbl.apply("magickQuiverArrowVelocity", UAConfig.COMMON.magickQuiverArrowVelocity));
        charm.addEntry(dbl.apply("moonStoneArmor", UAConfig.COMMON.moonStoneArmor));
        charm.addEntry(dbl.apply("moonStoneArrowDamage", UAConfig.COMMON.moonStoneArrowDamage));
        charm.addEntry(dbl.apply("moonStoneAttackDamage", UAConfig.COMMON.moonStoneAttackDamage));
        charm.addEntry(intr.apply("moonStoneAttackSpeed", UAConfig.COMMON.moonStoneAttackSpeed));
        charm.addEntry(dbl.apply("moonStoneCriticalChance", UAConfig.COMMON.moonStoneCriticalChance));
        charm.addEntry(intr.apply("moonStoneHealSec", UAConfig.COMMON.moonStoneHealSec));
        charm.addEntry(dbl.apply("moonStoneMiningSpeed", UAConfig.COMMON.moonStoneMiningSpeed));
        charm.addEntry(dbl.apply("sharpFishingHookDamage", UAConfig.COMMON.sharpFishingHookDamage));
        charm.addEntry(dbl.apply("smallPropulsionMultiplier", UAConfig.COMMON.smallPropulsionMultiplier));
        charm.addEntry(dbl.apply("snowGolemDollSnowballDamage", UAConfig.COMMON.snowGolemDollSnowballDamage));
        charm.addEntry(dbl.apply("soulGemHeal", UAConfig.COMMON.soulGemHeal));
        charm.addEntry(dbl.apply("starvedWolfSkullAttackDamage", UAConfig.COMMON.starvedWolfSkullAttackDamage));
        charm.addEntry(dbl.apply("starvedWolfSkullHeal", UAConfig.COMMON.starvedWolfSkullHeal));
        charm.addEntry(dbl.apply("starvedWolfSkullMovementSpeed", UAConfig.COMMON.starvedWolfSkullMovementSpeed));
        charm.addEntry(dbl.apply("sunStoneArmor", UAConfig.COMMON.sunStoneArmor));
        charm.addEntry(dbl.apply("sunStoneArrowDamage", UAConfig.COMMON.sunStoneArrowDamage));
        charm.addEntry(dbl.apply("sunStoneAttackDamage", UAConfig.COMMON.sunStoneAttackDamage));
        charm.addEntry(intr.apply("sunStoneAttackSpeed", UAConfig.COMMON.sunStoneAttackSpeed));
        charm.addEntry(dbl.apply("sunStoneCriticalChance", UAConfig.COMMON.sunStoneCriticalChance));
        charm.addEntry(intr.apply("sunStoneHealSec", UAConfig.COMMON.sunStoneHealSec));
        charm.addEntry(dbl.apply("sunStoneMiningSpeed", UAConfig.COMMON.sunStoneMiningSpeed));
        charm.addEntry(dbl.apply("supremeMeatAttackDamage", UAConfig.COMMON.supremeMeatAttackDamage));
        charm.addEntry(dbl.apply("supremeMeatArmor", UAConfig.COMMON.supremeMeatArmor));
        charm.addEntry(dbl.apply("supremeMeatMovementSpeed", UAConfig.COMMON.supremeMeatMovementSpeed));

        // ===== BELT =====
        ConfigCategory belt = b.getOrCreateCategory(Component.m_237115_("ua.category.belt"));
        // Every belt setting is a double, so this category uses dbl throughout.
        belt.addEntry(dbl.apply("blackBeltDodgeChance", UAConfig.COMMON.blackBeltDodgeChance));
        belt.addEntry(dbl.apply("championshipBeltUnarmedAttackDamage", UAConfig.COMMON.championshipBeltUnarmedAttackDamage));
        belt.addEntry(dbl.apply("championshipBeltUnarmedAttackSpeed", UAConfig.COMMON.championshipBeltUnarmedAttackSpeed));
        belt.addEntry(dbl.apply("championshipBeltArmor", UAConfig.COMMON.championshipBeltArmor));
        belt.addEntry(dbl.apply("championshipBeltMovementSpeed", UAConfig.COMMON.championshipBeltMovementSpeed));
        belt.addEntry(dbl.apply("championshipBeltDodgeChance", UAConfig.COMMON.championshipBeltDodgeChance));
        belt.addEntry(dbl.apply("championshipBeltKnockbackResistance", UAConfig.COMMON.championshipBeltKnockbackResistance));
        belt.addEntry(dbl.apply("silverCatTailSprintSpeed", UAConfig.COMMON.silverCatTailSprintSpeed));
        belt.addEntry(dbl.apply("toolBeltBlockReach", UAConfig.COMMON.toolBeltBlockReach));

        // ===== FEET =====
        ConfigCategory feet = b.getOrCreateCategory(Component.m_237115_("ua.category.feet"));
        feet.addEntry(dbl.apply("ankletOfFortuneDebuffNegateChance", UAConfig.COMMON.ankletOfFortuneDebuffNegateChance));
        feet.addEntry(dbl.apply("durableSpringMovementSpeed", UAConfig.COMMON.durableSpringMovementSpeed));
        // rocketShoesMaxTicks is the only int field in the feet category.
        feet.addEntry(intr.apply("rocketShoesMaxTicks", UAConfig.COMMON.rocketShoesMaxTicks));
        feet.addEntry(dbl.apply("tabiWalkSpeed", UAConfig.COMMON.tabiWalkSpeed));

        // Returns the built screen without displaying it. open is the caller here that shows it,
        // and the parent given to the builder is where the screen leads back to when closed.
        return b.build();
    }

    /** Opens the config screen on top of the current screen. */
    public static void open() {
        // f_91080_ is passed as the parent so the config screen has a screen to return to. The
        // context checks inside create run at this moment, so editability reflects the state when
        // the screen opens.
        Minecraft mc = Minecraft.m_91087_();
        mc.m_91152_(create(mc.f_91080_));
    }
}

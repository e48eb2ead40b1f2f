package net.mivitec.uniqueaccessories.loot;

import java.util.List;

/**
 * The vanilla chest loot tables that may hold an accessory box, as dotted keys ("chests.x" is the
 * table minecraft:chests/x), each with its default chance.
 */
public final class LootChanceKeys {
    public record Entry(String key, double def) {}

    private static final List<Entry> ENTRIES = List.of(
            new Entry("chests.simple_dungeon", 0.15D),
            new Entry("chests.abandoned_mineshaft", 0.1D),
            new Entry("chests.desert_pyramid", 0.1D),
            new Entry("chests.jungle_temple", 0.1D),
            new Entry("chests.stronghold_corridor", 0.1D));

    public static List<Entry> entries() {
        return ENTRIES;
    }

    private LootChanceKeys() {}
}

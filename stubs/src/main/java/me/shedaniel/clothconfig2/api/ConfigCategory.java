// Stand-in for Cloth Config's ConfigCategory: a named, ordered list of entries.
package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;

public class ConfigCategory {
    private final Component key;
    private final List<AbstractConfigListEntry<?>> entries = new ArrayList<>();

    ConfigCategory(Component key) { this.key = key; }
    public Component getCategoryKey() { return key; }
    public List<AbstractConfigListEntry<?>> getEntries() { return entries; }
    public ConfigCategory addEntry(AbstractConfigListEntry<?> entry) { entries.add(entry); return this; }
}

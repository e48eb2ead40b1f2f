// Stand-in for Cloth Config's config screen: holds the categories; saving hands every entry's value to its consumer, then runs the saving runnable.
package me.shedaniel.clothconfig2.gui;

import java.util.List;
import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ClothConfigScreen extends Screen {
    private final Screen parent;
    private final List<ConfigCategory> categories;
    private final Runnable saving;

    public ClothConfigScreen(Screen parent, Component title, List<ConfigCategory> categories, Runnable saving) {
        super(title); this.parent = parent; this.categories = categories; this.saving = saving;
    }
    public List<ConfigCategory> getCategories() { return categories; }
    /** Host: the save button. */
    public void saveAll() {
        for (ConfigCategory c : categories) for (AbstractConfigListEntry<?> e : c.getEntries()) e.save();
        if (saving != null) saving.run();
    }
}

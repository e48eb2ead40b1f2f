// Stand-in for Cloth Config's ConfigBuilder: collects categories and builds a screen that saves them.
package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ConfigBuilder {
    private Screen parent;
    private Component title;
    private Runnable saving;
    private final Map<Component, ConfigCategory> categories = new LinkedHashMap<>();

    public static ConfigBuilder create() { return new ConfigBuilder(); }
    public ConfigBuilder setParentScreen(Screen parent) { this.parent = parent; return this; }
    public ConfigBuilder setTitle(Component title) { this.title = title; return this; }
    public ConfigBuilder setSavingRunnable(Runnable saving) { this.saving = saving; return this; }
    public ConfigEntryBuilder entryBuilder() { return new ConfigEntryBuilder(); }
    public ConfigCategory getOrCreateCategory(Component name) { return categories.computeIfAbsent(name, ConfigCategory::new); }
    /**
     * With no categories this stub still builds a screen, holding an empty list, unlike Cloth
     * Config, which throws.
     */
    public Screen build() { return new ClothConfigScreen(parent, title, new ArrayList<>(categories.values()), saving); }
}

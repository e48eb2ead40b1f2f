// Stand-in for Cloth Config's field builders (double and int fields): default value, save consumer, build.
package me.shedaniel.clothconfig2.impl.builders;

import java.util.function.Consumer;
import java.util.function.Supplier;
import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import net.minecraft.network.chat.Component;

public class FieldBuilder<T> {
    private final Component name;
    private final T value;
    private Supplier<T> defaultValue;
    private Consumer<T> saveConsumer;

    public FieldBuilder(Component name, T value) { this.name = name; this.value = value; }
    /**
     * Only stored here: this stub never resets to it, unlike Cloth Config, whose reset button
     * restores it.
     */
    public FieldBuilder<T> setDefaultValue(Supplier<T> defaultValue) { this.defaultValue = defaultValue; return this; }
    public FieldBuilder<T> setSaveConsumer(Consumer<T> saveConsumer) { this.saveConsumer = saveConsumer; return this; }
    public AbstractConfigListEntry<T> build() { return new AbstractConfigListEntry<>(name, value, defaultValue, saveConsumer) {}; }
}

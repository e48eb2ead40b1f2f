// Stand-in for Cloth Config's AbstractConfigListEntry: a field holding its value; save() hands it to the save consumer.
package me.shedaniel.clothconfig2.api;

import java.util.function.Consumer;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;

public abstract class AbstractConfigListEntry<T> {
    private final Component name;
    private T value;
    private final Supplier<T> defaultValue;
    private final Consumer<T> saveConsumer;

    protected AbstractConfigListEntry(Component name, T value, Supplier<T> defaultValue, Consumer<T> saveConsumer) {
        this.name = name; this.value = value; this.defaultValue = defaultValue; this.saveConsumer = saveConsumer;
    }
    public Component getFieldName() { return name; }
    /** Host: an edit typed into the field. */
    public void setValue(T value) { this.value = value; }
    public void save() { if (saveConsumer != null) saveConsumer.accept(value); }
}

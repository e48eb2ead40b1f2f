// Stand-in for Cloth Config's ConfigEntryBuilder: starts number field builders.
package me.shedaniel.clothconfig2.api;

import me.shedaniel.clothconfig2.impl.builders.FieldBuilder;
import net.minecraft.network.chat.Component;

public class ConfigEntryBuilder {
    ConfigEntryBuilder() {}
    public FieldBuilder<Double> startDoubleField(Component name, double value) { return new FieldBuilder<>(name, value); }
    public FieldBuilder<Integer> startIntField(Component name, int value) { return new FieldBuilder<>(name, value); }
}

// Stand-in for Minecraft's Property: a named block state property (its values are kept by BlockState).
package net.minecraft.world.level.block.state.properties;

public class Property<T extends Comparable<T>> {
    private final String name;

    public Property(String name) { this.name = name; }

    @Override public String toString() { return name; }
}

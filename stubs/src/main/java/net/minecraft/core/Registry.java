// Stand-in for Minecraft's Registry: only a type for registry keys (the values live in Forge's registries).
package net.minecraft.core;

public interface Registry<T> {}

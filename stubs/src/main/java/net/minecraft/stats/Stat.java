// Stand-in for Minecraft's Stat: one counted statistic, a type and its value.
package net.minecraft.stats;

public record Stat<T>(StatType<T> type, T value) {}

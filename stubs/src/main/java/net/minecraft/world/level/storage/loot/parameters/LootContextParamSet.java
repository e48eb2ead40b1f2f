// Stand-in for Minecraft's LootContextParamSet: the kind of loot roll (its parameter rules are not checked).
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParamSet {}

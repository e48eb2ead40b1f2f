// Stand-in for Minecraft's LootContextParamSets: the parameter sets the code names.
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParamSets {
    public static final LootContextParamSet f_81416_ = new LootContextParamSet();
}

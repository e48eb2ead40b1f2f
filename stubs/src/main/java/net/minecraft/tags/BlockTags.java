// Stand-in for Minecraft's BlockTags: the block tags the mod names (crops, small flowers, tall flowers; their members are in the stand-ins' data/minecraft/tags/blocks/).
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public class BlockTags {
    public static final TagKey<Block> f_13073_ = tag("crops"), f_13037_ = tag("small_flowers"), f_13040_ = tag("tall_flowers");

    private static TagKey<Block> tag(String path) { return TagKey.m_203882_(Registries.f_256747_, new ResourceLocation(path)); }
}

// Stand-in for Minecraft's DeserializationContext: passed when a criterion instance is read from an advancement.
package net.minecraft.advancements.critereon;

import net.minecraft.resources.ResourceLocation;

public class DeserializationContext {
    /** Host: made for the advancement being read. */
    public DeserializationContext(ResourceLocation advancement) {}
}

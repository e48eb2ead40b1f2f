// Stand-in for Minecraft's SerializationContext: passed when a criterion instance is written to JSON.
package net.minecraft.advancements.critereon;

public class SerializationContext {}

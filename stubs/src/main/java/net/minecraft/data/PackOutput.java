// Stand-in for Minecraft's PackOutput: the datagen output root (datagen does not run here).
package net.minecraft.data;

public class PackOutput {}

// Stand-in for Forge's ExistingFileHelper: datagen's check for existing resources (datagen does not run here).
package net.minecraftforge.common.data;

public class ExistingFileHelper {}

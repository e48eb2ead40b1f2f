// Stand-in for Minecraft's ChatFormatting: the text colours the mod uses.
package net.minecraft;

public enum ChatFormatting { AQUA, DARK_GRAY, DARK_PURPLE, GRAY, YELLOW }

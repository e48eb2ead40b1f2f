// Stand-in for Minecraft's TooltipFlag: the tooltip mode (only the normal one, which the host passes).
package net.minecraft.world.item;

public interface TooltipFlag {
    TooltipFlag f_256752_ = new TooltipFlag() {};
}

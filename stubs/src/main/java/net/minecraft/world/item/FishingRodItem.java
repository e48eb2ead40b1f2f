// Stand-in for Minecraft's FishingRodItem: the item type the mod checks for rod use (casting is not simulated).
package net.minecraft.world.item;

public class FishingRodItem extends Item {
    public FishingRodItem(Properties p) { super(p); }
}

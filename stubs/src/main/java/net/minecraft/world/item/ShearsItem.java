// Stand-in for Minecraft's ShearsItem: the item type the mod checks for shearing.
package net.minecraft.world.item;

public class ShearsItem extends Item {
    public ShearsItem(Properties p) { super(p); }
}

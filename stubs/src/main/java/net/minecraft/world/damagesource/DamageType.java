// Stand-in for Minecraft's DamageType: a kind of damage (only its key is used).
package net.minecraft.world.damagesource;

public class DamageType {}

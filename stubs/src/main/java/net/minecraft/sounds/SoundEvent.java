// Stand-in for Minecraft's SoundEvent: a sound the code names (sounds do nothing here).
package net.minecraft.sounds;

public class SoundEvent {}

// Stand-in for Minecraft's ParticleOptions: what a particle call names (particles do nothing here).
package net.minecraft.core.particles;

public interface ParticleOptions {}

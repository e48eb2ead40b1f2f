// Stand-in for Minecraft's ParticleType: a kind of particle (particles do nothing here).
package net.minecraft.core.particles;

public class ParticleType implements ParticleOptions {}

// Stand-in for Minecraft's ParticleTypes: the particle kinds the mod names.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final ParticleType f_123744_ = new ParticleType(), f_123752_ = new ParticleType(), f_123759_ = new ParticleType(),
            f_123760_ = new ParticleType(), f_123762_ = new ParticleType(), f_123789_ = new ParticleType(), f_123796_ = new ParticleType();
}

// Stand-in for Minecraft's SoundEvents: the sounds the mod names (sounds do nothing here).
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent f_11678_ = new SoundEvent(), f_11749_ = new SoundEvent(), f_11852_ = new SoundEvent(),
            f_11871_ = new SoundEvent(), f_11877_ = new SoundEvent(), f_11913_ = new SoundEvent(), f_11932_ = new SoundEvent(), f_11942_ = new SoundEvent(),
            f_12275_ = new SoundEvent(), f_12317_ = new SoundEvent(), f_12334_ = new SoundEvent();
}

// Stand-in for Minecraft 1.20.1 (stubs/, not the real game): sound constants; they only need to exist.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent f_11671_ = new SoundEvent();
    public static final SoundEvent f_11687_ = new SoundEvent();
    public static final SoundEvent f_11704_ = new SoundEvent();
    public static final SoundEvent f_11736_ = new SoundEvent();
    public static final SoundEvent f_11863_ = new SoundEvent();
    public static final SoundEvent f_11871_ = new SoundEvent();
    public static final SoundEvent f_11913_ = new SoundEvent();
    public static final SoundEvent f_12090_ = new SoundEvent();
}

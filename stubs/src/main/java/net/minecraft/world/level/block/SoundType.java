// Stand-in for Minecraft 1.20.1 (stubs/, not the real game): block sound sets; they only need to exist.
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType f_56736_ = new SoundType();
    public static final SoundType f_56742_ = new SoundType();
}

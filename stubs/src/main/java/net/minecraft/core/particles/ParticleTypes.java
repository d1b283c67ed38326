// Stand-in for Minecraft 1.20.1 (stubs/, not the real game): particle constants; they only need to exist.
package net.minecraft.core.particles;

/**
 * Each constant is a bare object here, not a registered particle type as in the game.
 */
public class ParticleTypes {
    public static final ParticleOptions f_123744_ = new ParticleOptions() { };
    public static final ParticleOptions f_123745_ = new ParticleOptions() { };
    public static final ParticleOptions f_123746_ = new ParticleOptions() { };
    public static final ParticleOptions f_123748_ = new ParticleOptions() { };
    public static final ParticleOptions f_123766_ = new ParticleOptions() { };
    public static final ParticleOptions f_123796_ = new ParticleOptions() { };
    public static final ParticleOptions f_123809_ = new ParticleOptions() { };
    public static final ParticleOptions f_123811_ = new ParticleOptions() { };
    public static final ParticleOptions f_123813_ = new ParticleOptions() { };
    public static final ParticleOptions f_175827_ = new ParticleOptions() { };
    public static final ParticleOptions f_175830_ = new ParticleOptions() { };
}

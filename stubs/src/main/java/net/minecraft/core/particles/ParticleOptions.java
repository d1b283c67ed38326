// Stand-in for Minecraft 1.20.1 (stubs/, not the real game): a particle kind; particles are not drawn.
package net.minecraft.core.particles;

public interface ParticleOptions {
}

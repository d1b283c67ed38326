// Stand-in for Minecraft 1.20.1 (stubs/, not the real game): what a projectile hit.
package net.minecraft.world.phys;

public abstract class HitResult {
    protected HitResult(Vec3 location) {
    }
}

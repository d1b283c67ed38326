// Stand-in for Minecraft 1.20.1 (stubs/, not the real game): an explosion; it only carries its source, and breaks nothing.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;

public class Explosion {
    public final Entity source;

    public Explosion(Entity source, float radius) {
        this.source = source;
    }
}

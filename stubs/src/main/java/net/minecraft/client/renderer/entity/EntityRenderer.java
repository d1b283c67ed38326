// Stand-in for Minecraft 1.20.1 (stubs/, not the real game): draws an entity; nothing is drawn.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    protected EntityRenderer(EntityRendererProvider.Context context) {
    }
}

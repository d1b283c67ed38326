// Stand-in for Minecraft 1.20.1 (stubs/, not the real game): draws a thrown entity as its item; nothing is drawn.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

public class ThrownItemRenderer<T extends Entity> extends EntityRenderer<T> {
    public ThrownItemRenderer(EntityRendererProvider.Context context) {
        super(context);
    }
}

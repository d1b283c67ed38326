// Stand-in for Minecraft 1.20.1 (stubs/, not the real game): a block's outline, kept as one box.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.phys.AABB;

public class VoxelShape {
    public final AABB box;

    VoxelShape(AABB box) {
        this.box = box;
    }
}

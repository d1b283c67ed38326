// Stand-in for Minecraft 1.20.1 (stubs/, not the real game): shape factory.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.phys.AABB;

public class Shapes {
    public static VoxelShape m_83048_(double x1, double y1, double z1, double x2, double y2, double z2) {
        return new VoxelShape(new AABB(x1, y1, z1, x2, y2, z2));
    }
}

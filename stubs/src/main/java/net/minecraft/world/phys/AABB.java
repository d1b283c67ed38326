// Stand-in for Minecraft 1.20.1 (stubs/, not the real game): an axis-aligned box.
package net.minecraft.world.phys;

import java.util.Optional;

import net.minecraft.core.BlockPos;

public class AABB {
    public final double minX;
    public final double minY;
    public final double minZ;
    public final double maxX;
    public final double maxY;
    public final double maxZ;

    public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
        minX = Math.min(x1, x2);
        minY = Math.min(y1, y2);
        minZ = Math.min(z1, z2);
        maxX = Math.max(x1, x2);
        maxY = Math.max(y1, y2);
        maxZ = Math.max(z1, z2);
    }

    /** The box between the two positions' corners. */
    public AABB(BlockPos a, BlockPos b) {
        this(a.m_123341_(), a.m_123342_(), a.m_123343_(), b.m_123341_(), b.m_123342_(), b.m_123343_());
    }

    public AABB m_82377_(double x, double y, double z) {
        return new AABB(minX - x, minY - y, minZ - z, maxX + x, maxY + y, maxZ + z);
    }

    public AABB m_82400_(double d) {
        return m_82377_(d, d, d);
    }

    /** Host-side: whether the two boxes overlap. */
    public boolean intersects(AABB o) {
        return minX < o.maxX && maxX > o.minX && minY < o.maxY && maxY > o.minY && minZ < o.maxZ && maxZ > o.minZ;
    }

    /** Host-side: where the segment from a to b first enters the box. */
    public Optional<Vec3> clip(Vec3 a, Vec3 b) {
        double[] from = {a.f_82479_, a.f_82480_, a.f_82481_};
        double[] d = {b.f_82479_ - a.f_82479_, b.f_82480_ - a.f_82480_, b.f_82481_ - a.f_82481_};
        double[] min = {minX, minY, minZ};
        double[] max = {maxX, maxY, maxZ};
        double enter = 0;
        double leave = 1;
        for (int i = 0; i < 3; i++) {
            if (Math.abs(d[i]) < 1.0E-9) {
                if (from[i] < min[i] || from[i] > max[i]) {
                    return Optional.empty();
                }
                continue;
            }
            double t1 = (min[i] - from[i]) / d[i];
            double t2 = (max[i] - from[i]) / d[i];
            enter = Math.max(enter, Math.min(t1, t2));
            leave = Math.min(leave, Math.max(t1, t2));
        }
        return enter <= leave ? Optional.of(new Vec3(from[0] + d[0] * enter, from[1] + d[1] * enter, from[2] + d[2] * enter))
                : Optional.empty();
    }
}

// Stand-in for Minecraft 1.20.1 (stubs/, not the real game): a point or vector.
package net.minecraft.world.phys;

public class Vec3 {
    public static final Vec3 ZERO = new Vec3(0, 0, 0);
    public final double f_82479_;
    public final double f_82480_;
    public final double f_82481_;

    public Vec3(double x, double y, double z) {
        f_82479_ = x;
        f_82480_ = y;
        f_82481_ = z;
    }

    public Vec3 m_82490_(double factor) { return new Vec3(f_82479_ * factor, f_82480_ * factor, f_82481_ * factor); }

    public Vec3 m_82492_(double x, double y, double z) { return m_82520_(-x, -y, -z); }

    public Vec3 m_82520_(double x, double y, double z) { return new Vec3(f_82479_ + x, f_82480_ + y, f_82481_ + z); }

    public double m_82526_(Vec3 o) { return f_82479_ * o.f_82479_ + f_82480_ * o.f_82480_ + f_82481_ * o.f_82481_; }

    public Vec3 m_82541_() {
        double length = m_82553_();
        return length < 1.0E-4 ? ZERO : m_82490_(1.0 / length);
    }

    public Vec3 m_82546_(Vec3 o) { return m_82492_(o.f_82479_, o.f_82480_, o.f_82481_); }

    public double m_82553_() { return Math.sqrt(m_82526_(this)); }

    /** Host-side: this plus another vector. */
    public Vec3 add(Vec3 o) { return m_82520_(o.f_82479_, o.f_82480_, o.f_82481_); }

    @Override
    public String toString() {
        return "(" + f_82479_ + ", " + f_82480_ + ", " + f_82481_ + ")";
    }
}

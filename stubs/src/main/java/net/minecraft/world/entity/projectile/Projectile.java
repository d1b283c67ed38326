// Stand-in for Minecraft 1.20.1 (stubs/, not the real game): a projectile with an owner; it hits the first entity or non-air block on its way.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
    protected Entity owner;
    private boolean leftOwner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public Entity m_19749_() { return owner; }

    /**
     * Uses only the angles and velocity, while the game also adds random spread scaled by
     * inaccuracy and the shooter's own motion.
     */
    public void m_37251_(Entity shooter, float xRot, float yRot, float roll, float velocity, float inaccuracy) {
        double yaw = Math.toRadians(yRot);
        double pitch = Math.toRadians(xRot);
        m_20256_(new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(Math.toRadians(xRot + roll)), Math.cos(yaw) * Math.cos(pitch))
                .m_82541_().m_82490_(velocity));
    }

    protected void m_5790_(EntityHitResult result) { }

    /**
     * This body is empty; in the game, a block hit calls onProjectileHit on the hit block's state.
     */
    protected void m_8060_(BlockHitResult result) { }

    /** Host-side: the owner can be hit only once the projectile has left it. */
    protected boolean canHitEntity(Entity e) {
        return e != this && e.m_6084_() && e.m_6087_() && (e != m_19749_() || leftOwner);
    }

    /** Host-side: checks the way from here along the velocity and reports the first hit. */
    protected void checkHit() {
        Entity shooter = m_19749_();
        leftOwner |= shooter == null || !shooter.m_20191_().m_82400_(1.0).intersects(m_20191_());
        Vec3 from = m_20182_();
        Vec3 to = from.add(m_20184_());
        HitResult hit = null;
        double best = Double.MAX_VALUE;
        int steps = (int) Math.ceil(m_20184_().m_82553_() / 0.05);
        BlockPos last = m_20183_();
        for (int i = 1; i <= steps && hit == null; i++) {
            Vec3 p = from.add(m_20184_().m_82490_(i / (double) steps));
            BlockPos pos = BlockPos.containing(p.f_82479_, p.f_82480_, p.f_82481_);
            // Any non-air block counts as a hit, whereas the game clips against collision shapes,
            // so blocks without collision let it through.
            if (!pos.equals(last) && !m_9236_().m_8055_(pos).m_60795_()) {
                hit = new BlockHitResult(p, face(last, pos), pos, false);
                best = p.m_82546_(from).m_82553_();
            }
            last = pos;
        }
        for (Entity e : m_9236_().m_6249_(this, m_20191_().m_82400_(m_20184_().m_82553_() + 1.0), this::canHitEntity)) {
            Vec3 p = e.m_20191_().m_82400_(0.3).clip(from, to).orElse(null);
            if (p != null && p.m_82546_(from).m_82553_() < best) {
                best = p.m_82546_(from).m_82553_();
                hit = new EntityHitResult(e, p);
            }
        }
        if (hit instanceof EntityHitResult entityHit) {
            m_5790_(entityHit);
        } else if (hit instanceof BlockHitResult blockHit) {
            m_8060_(blockHit);
        }
    }

    private static Direction face(BlockPos from, BlockPos to) {
        int dx = from.m_123341_() - to.m_123341_();
        int dy = from.m_123342_() - to.m_123342_();
        int dz = from.m_123343_() - to.m_123343_();
        return dx > 0 ? Direction.EAST : dx < 0 ? Direction.WEST : dy > 0 ? Direction.UP : dy < 0 ? Direction.DOWN
                : dz > 0 ? Direction.SOUTH : Direction.NORTH;
    }
}

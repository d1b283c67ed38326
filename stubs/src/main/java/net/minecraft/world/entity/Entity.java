// Stand-in for Minecraft 1.20.1 (stubs/, not the real game): a thing in a level with position, velocity and box; no collision.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final Level level;
    private final float width;
    private final float height;
    public final SynchedEntityData f_19804_;
    public boolean f_19864_;
    public int f_19797_;
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;
    private Vec3 deltaMovement = Vec3.ZERO;
    private AABB bb;
    private boolean noGravity;
    private boolean removed;
    private boolean shiftKeyDown;
    private int remainingFireTicks;

    /** A null type stands for a vanilla type the stand-in does not model, sized 0.6 by 1.8. */
    public Entity(EntityType<?> type, Level level) {
        this.level = level;
        this.width = type == null ? 0.6f : type.width;
        this.height = type == null ? 1.8f : type.height;
        this.f_19804_ = new SynchedEntityData(this);
        m_8097_();
        m_6034_(0, 0, 0);
    }

    protected void m_8097_() { }

    public Level m_9236_() { return level; }

    public void m_8119_() { }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        bb = new AABB(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
    }

    public void m_6021_(double x, double y, double z) { m_6034_(x, y, z); }

    public double m_20185_() { return x; }

    public double m_20186_() { return y; }

    public double m_20189_() { return z; }

    protected float getEyeHeight() { return height * 0.85f; }

    public double m_20188_() { return y + getEyeHeight(); }

    public Vec3 m_20182_() { return new Vec3(x, y, z); }

    /**
     * Ignores the partial tick, unlike Minecraft, which interpolates from the previous tick's
     * position.
     */
    public Vec3 m_20318_(float partialTick) { return m_20182_(); }

    public BlockPos m_20183_() { return BlockPos.containing(x, y, z); }

    public Vec3 m_146892_() { return new Vec3(x, m_20188_(), z); }

    /** Yaw 0 looks to +z and 90 to -x; pitch 90 looks straight down. */
    public Vec3 m_20154_() {
        double yaw = Math.toRadians(yRot);
        double pitch = Math.toRadians(xRot);
        return new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public float m_146908_() { return yRot; }

    public float m_146909_() { return xRot; }

    /** Host-side: turns the entity. */
    public void setRot(float yRot, float xRot) {
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public Vec3 m_20184_() { return deltaMovement; }

    public void m_20256_(Vec3 motion) { deltaMovement = motion; }

    public void m_20334_(double x, double y, double z) { deltaMovement = new Vec3(x, y, z); }

    public void m_6478_(MoverType type, Vec3 motion) { m_6034_(x + motion.f_82479_, y + motion.f_82480_, z + motion.f_82481_); }

    public void m_20242_(boolean noGravity) { this.noGravity = noGravity; }

    public boolean isNoGravity() { return noGravity; }

    public AABB m_20191_() { return bb; }

    public void m_20011_(AABB box) { bb = box; }

    public float m_20206_() { return height; }

    public float m_20270_(Entity other) { return (float) Math.sqrt(m_20280_(other)); }

    public double m_20280_(Entity other) {
        double dx = x - other.x;
        double dy = y - other.y;
        double dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public boolean m_6084_() { return !removed; }

    public void m_146870_() { removed = true; }

    /** Host-side: whether the entity has left its level. */
    public boolean isRemoved() { return removed; }

    public boolean m_6469_(DamageSource source, float amount) { return false; }

    public void m_7311_(int ticks) { remainingFireTicks = ticks; }

    /** Host-side getter. */
    public int getRemainingFireTicks() { return remainingFireTicks; }

    /**
     * Uses the Java class name, where Minecraft gives the custom name or the entity type's
     * translated name.
     */
    public Component m_7755_() { return Component.m_237113_(getClass().getSimpleName()); }

    public ItemEntity m_19983_(ItemStack stack) {
        if (stack.m_41619_()) {
            return null;
        }
        // This stub has no client-side check and sets no pickup delay; Minecraft returns null on
        // the client and delays pickup.
        ItemEntity item = new ItemEntity(level, x, y, z, stack);
        level.m_7967_(item);
        return item;
    }

    public boolean m_6087_() { return false; }

    public boolean m_6094_() { return false; }

    public boolean m_6097_() { return true; }

    /**
     * Builds a fresh DamageSources on every call, where Minecraft returns the level's shared one.
     */
    public DamageSources m_269291_() { return new DamageSources(); }

    /** Host-side: sneaking. */
    public boolean isShiftKeyDown() { return shiftKeyDown; }

    public void setShiftKeyDown(boolean down) { shiftKeyDown = down; }
}

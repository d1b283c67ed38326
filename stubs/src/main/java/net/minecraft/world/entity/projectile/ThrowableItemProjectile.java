// Stand-in for Minecraft 1.20.1 (stubs/, not the real game): a thrown item: each tick it checks for a hit, moves by its velocity, slows and falls.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class ThrowableItemProjectile extends Projectile {
    public ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, Level level) {
        super(type, level);
    }

    public ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, LivingEntity shooter, Level level) {
        this(type, level);
        m_6034_(shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_());
        this.owner = shooter;
    }

    /** The item is only drawn, and nothing is drawn. */
    public void m_37446_(ItemStack stack) { }

    protected abstract Item m_7881_();

    @Override
    public void m_8119_() {
        super.m_8119_();
        checkHit();
        Vec3 motion = m_20184_();
        m_6034_(m_20185_() + motion.f_82479_, m_20186_() + motion.f_82480_, m_20189_() + motion.f_82481_);
        m_20256_(motion.m_82490_(0.99).m_82520_(0, isNoGravity() ? 0 : -0.03, 0));
    }
}

/*
 * Implements a short-lived wave that rides with its shooter instead of flying off: every tick it
 * moves back to the shooter and draws a line of particles along the shooter's look direction.
 * Until it has struck once, each tick it looks for the nearest living entity within 15 blocks
 * inside a narrow cone around that line. A target that isUndead accepts takes damage and an
 * m_7311_ timer, a player gets a mob effect, and any other target uses up the wave with no effect.
 * The wave is removed after 20 ticks, or at once when the shooter is null or fails m_6084_.
 */
package com.example.yuandao.entity;

import com.example.yuandao.item.ExampleItems;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.monster.Drowned;
import net.minecraft.world.entity.monster.Husk;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Stray;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.ZombifiedPiglin;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class ZhaoyaojingWaveEntity extends ThrowableItemProjectile {
    /**
     * Null when built through the type-only constructor, in which case the first tick removes the
     * wave.
     */
    private LivingEntity owner;
    private double damageMultiplier;
    /**
     * Counted up before the MAX_LIFE check, so the wave acts on ticks 1 through 20 and is removed
     * on tick 21.
     */
    private int lifeTicks = 0;
    private static final int MAX_LIFE = 20; // 1秒
    private static final double RANGE = 15.0;
    /**
     * Set on the first hit of any kind, so each wave affects at most one target.
     */
    private boolean hasHit = false;

    public ZhaoyaojingWaveEntity(EntityType<? extends ThrowableItemProjectile> type, Level level) {
        super(type, level);
    }

    public ZhaoyaojingWaveEntity(Level level, LivingEntity shooter, double multiplier) {
        super(EntityTypeRegistry.ZHAOYAOJING_WAVE.get(), level);
        this.owner = shooter;
        // Scales both damage and effect length in applyWaveEffect.
        this.damageMultiplier = multiplier;
        this.m_6034_(shooter.m_20185_(), shooter.m_20188_() - 0.2, shooter.m_20189_());
    }

    @Override
    protected Item m_7881_() {
        return ExampleItems.KONGFU.get();
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // Checked before anything else so no step below runs without a live shooter.
        if (owner == null || !owner.m_6084_()) {
            this.m_146870_();
            return;
        }

        this.lifeTicks++;

        if (lifeTicks > MAX_LIFE) {
            this.m_146870_();
            return;
        }

        if (!hasHit) {
            applyWaveEffect();
        }

        spawnParticles();
        // Moves the wave back to the shooter after each tick, so its own motion never carries it
        // away.
        this.m_6034_(owner.m_20185_(), owner.m_20188_() - 0.2, owner.m_20189_());
    }

    private void applyWaveEffect() {
        if (owner == null) return;

        Vec3 lookVec = owner.m_20154_();
        Vec3 startPos = owner.m_146892_().m_82492_(0.0, 0.2, 0.0);

        LivingEntity hitTarget = getTargetInLine(startPos, lookVec);

        if (hitTarget != null) {
            hasHit = true;

            double distance = owner.m_20270_(hitTarget);
            // Damage falls off with distance but never below 30 percent, for example 6 blocks
            // gives 1 - 6/15 = 0.6 and 12 blocks gives 0.2, raised to 0.3.
            double distanceMultiplier = Math.max(0.3, 1.0 - (distance / RANGE));

            double finalMultiplier = damageMultiplier * distanceMultiplier;

            // With damageMultiplier 2 at 6 blocks, finalMultiplier is 1.2, giving 12 damage.
            float damage = (float)(10.0 * finalMultiplier);
            // The cast drops the fraction, so 1.2 gives 1 second (20 ticks) and any value under 1
            // gives 0.
            int effectSeconds = (int)(1.0 * finalMultiplier);

            if (isUndead(hitTarget)) {
                hitTarget.m_6469_(hitTarget.m_269291_().m_269425_(), damage);
                hitTarget.m_7311_(effectSeconds * 20);
                spawnHitParticles(hitTarget);
            } else if (hitTarget instanceof Player playerTarget) {
                playerTarget.m_7292_(new MobEffectInstance(MobEffects.f_19610_, effectSeconds * 20, 0, false, true));
                spawnPlayerHitParticles(hitTarget);
            }
        }
    }

    private LivingEntity getTargetInLine(Vec3 startPos, Vec3 direction) {
        LivingEntity closestTarget = null;
        // Starts above RANGE so any entity that passes the range check can become the first
        // candidate.
        double closestDistance = RANGE + 1;

        // Covers 15 blocks either way on x and z but only 2 blocks up and down around the start
        // point.
        AABB searchBox = new AABB(
                startPos.f_82479_ - RANGE, startPos.f_82480_ - 2, startPos.f_82481_ - RANGE,
                startPos.f_82479_ + RANGE, startPos.f_82480_ + 2, startPos.f_82481_ + RANGE
        );

        List<Entity> entities = this.m_9236_().m_6249_(owner, searchBox,
                e -> e instanceof LivingEntity && e != owner && e.m_6084_() && e.m_20270_(owner) <= RANGE
        );

        for (Entity entity : entities) {
            // Aims at the entity's mid-height by adding half of m_20206_ to its position.
            Vec3 toTarget = entity.m_20182_().m_82520_(0, entity.m_20206_() / 2, 0).m_82546_(startPos);
            double distanceToTarget = toTarget.m_82553_();

            if (distanceToTarget > RANGE) continue;

            Vec3 directionToTarget = toTarget.m_82541_();
            // The dot product is clamped to -1 to 1 so rounding can never push acos outside its
            // domain and return NaN.
            double angle = Math.acos(Math.min(1.0, Math.max(-1.0, direction.m_82526_(directionToTarget))));

            // 0.26 radians is about 15 degrees, so only entities close to the look line count, and
            // the nearest of them wins.
            if (angle < 0.26 && distanceToTarget < closestDistance) {
                closestDistance = distanceToTarget;
                closestTarget = (LivingEntity) entity;
            }
        }

        return closestTarget;
    }

    private boolean isUndead(LivingEntity entity) {
        // Only these nine classes count as undead, and any other target takes the player branch or
        // nothing.
        return entity instanceof Zombie ||
                entity instanceof Skeleton ||
                entity instanceof WitherBoss ||
                entity instanceof Husk ||
                entity instanceof Stray ||
                entity instanceof Drowned ||
                entity instanceof ZombifiedPiglin ||
                entity instanceof WitherSkeleton ||
                entity instanceof Phantom;
    }

    private void spawnParticles() {
        if (!(this.m_9236_() instanceof ServerLevel serverLevel) || owner == null) return;

        Vec3 lookVec = owner.m_20154_();
        Vec3 startPos = owner.m_146892_().m_82492_(0.0, 0.2, 0.0);

        // Places a particle every 0.3 blocks from the start point out to RANGE along the look
        // direction.
        for (double i = 0; i <= RANGE; i += 0.3) {
            double x = startPos.f_82479_ + lookVec.f_82479_ * i;
            double y = startPos.f_82480_ + lookVec.f_82480_ * i;
            double z = startPos.f_82481_ + lookVec.f_82481_ * i;

            serverLevel.m_8767_(ParticleTypes.f_175827_, x, y, z, 1, 0, 0, 0, 0.05);

            // Adds a second particle type at roughly every other step along the line.
            if (i % 0.6 < 0.3) {
                serverLevel.m_8767_(ParticleTypes.f_175830_, x, y, z, 1, 0, 0, 0, 0);
            }
        }
    }

    private void spawnHitParticles(Entity target) {
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            // Fifteen particles are spread around the target's body, 0.5 above its base.
            serverLevel.m_8767_(
                    ParticleTypes.f_123745_,
                    target.m_20185_(), target.m_20186_() + 0.5, target.m_20189_(),
                    15, 0.3, 0.5, 0.3, 0.0
            );

            serverLevel.m_6263_(
                    null, target.m_20185_(), target.m_20186_(), target.m_20189_(),
                    SoundEvents.f_11704_, SoundSource.PLAYERS, 1.0f, 2.0f
            );
        }
    }

    private void spawnPlayerHitParticles(Entity target) {
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(
                    ParticleTypes.f_123811_,
                    target.m_20185_(), target.m_20186_() + 0.5, target.m_20189_(),
                    10, 0.3, 0.5, 0.3, 0.0
            );
        }
    }
}

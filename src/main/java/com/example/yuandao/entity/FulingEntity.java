/*
 * A floating spirit without gravity that follows its owner and, by a synced colour string, attacks
 * nearby undead (red, blue) or heals the owner (green). Only the colour is synced entity data;
 * owner, health, timers and targets are plain fields used on the server's instance. Each server
 * tick checks the owner and remaining lifespan, heals, steers toward a target or a wander point
 * near the owner, attacks, emits particles and then moves, scaling its motion by 0.98. The spirit
 * ends when lifespan runs out, the owner is gone or dead, or its own 2-point health pool is used
 * up in m_6469_.
 */
package com.example.yuandao.entity;

import com.example.yuandao.item.ExampleItems;

import java.util.Random;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.monster.Drowned;
import net.minecraft.world.entity.monster.Husk;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Stray;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.ZombifiedPiglin;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class FulingEntity extends ThrowableItemProjectile {
    /**
     * Registered in m_8097_ with default red, set by the owning constructor and read each tick
     * through getSpiritType.
     */
    private static final EntityDataAccessor<String> DATA_SPIRIT_TYPE =
            SynchedEntityData.m_135353_(FulingEntity.class, EntityDataSerializers.f_135030_);

    /**
     * Entities made on the server without an owner remove themselves on their first tick. The
     * client's copy has none and runs only the base tick.
     */
    private LivingEntity owner;
    /**
     * Counts ticks the spirit has run with an owner; drives the particle cadence and the orbit
     * angle.
     */
    private int lifeTicks = 0;
    /**
     * Set to 200 after each heal; any value at or below zero lets the next heal through.
     */
    private int healCooldown = 0;
    private int attackCooldown = 0;
    /**
     * The point the spirit drifts toward while it has no live attackTarget; null until
     * updateWandering first picks one.
     */
    private Vec3 wanderTarget = null;
    /**
     * Ticks left before a new wander point is picked; moveToTarget zeroes it once stuckTimer
     * passes 20.
     */
    private int wanderCooldown = 0;
    private Random random = new Random();

    // 符灵属性
    private float maxHealth = 2.0f; // 1心 = 2点生命值
    private float currentHealth = 2.0f;
    /**
     * 6 stays for the type-factory constructor and any colour other than red, blue or green.
     */
    private float attackDamage = 6.0f; // 3心 = 6点生命值
    private LivingEntity attackTarget = null;
    private int stuckTimer = 0; // 卡住计时器
    /**
     * Only the owning constructor sets it to MAX_LIFESPAN; the type-factory constructor leaves it
     * at 0.
     */
    private int lifespan = 0;    // 寿命计时器
    private static final int MAX_LIFESPAN = 3600; // 3分钟 = 3600 tick (3分钟 * 60秒 * 20 tick)
    /**
     * The value attackCooldown is reset to after a hit; green's 0 also keeps it out of the attack
     * branch in m_8119_.
     */
    private int attackCooldownMax = 20; // 攻击冷却时间

    /**
     * Used by the entity type factory; leaves owner null and the colour at its registered default
     * of red.
     */
    public FulingEntity(EntityType<? extends ThrowableItemProjectile> type, Level level) {
        super(type, level);
        this.m_20242_(true); // 无重力，漂浮
        this.m_20011_(this.m_20191_().m_82377_(0.4, 0.4, 0.4));
    }

    /**
     * spiritType must not be null, since the switch on it would throw; any other colour keeps the
     * 6-damage, 20-tick defaults.
     */
    public FulingEntity(Level level, LivingEntity owner, String spiritType) {
        super(EntityTypeRegistry.FULING_ENTITY.get(), level);
        this.owner = owner;
        this.f_19804_.m_135381_(DATA_SPIRIT_TYPE, spiritType);
        this.m_20242_(true);
        this.m_20011_(this.m_20191_().m_82377_(0.4, 0.4, 0.4));
        this.lifespan = MAX_LIFESPAN; // 初始化寿命

        // 根据符灵类型设置属性
        switch (spiritType) {
            case "red": // 攻击符灵
                this.attackDamage = 12.0f; // 6心 = 12点
                this.attackCooldownMax = 30;
                break;
            case "blue": // 灵力符灵
                this.attackDamage = 3.0f;   // 1.5心 = 3点
                this.attackCooldownMax = 10;
                break;
            case "green": // 治疗符灵
                this.attackDamage = 0.0f;  // 无攻击力
                this.attackCooldownMax = 0;
                break;
        }

        // maxHealth is never changed, so every spirit starts with 2 health.
        this.currentHealth = this.maxHealth;
    }

    @Override
    protected Item m_7881_() {
        // 返回一个基础物品作为占位符
        return ExampleItems.KONGFU.get();
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_SPIRIT_TYPE, "red"); // 默认红色
    }

    public String getSpiritType() {
        return this.f_19804_.m_135370_(DATA_SPIRIT_TYPE);
    }

    /**
     * Lets an owner be attached after construction; without one, the next server tick removes the
     * entity.
     */
    public void setOwner(LivingEntity owner) {
        this.owner = owner;
    }

    public LivingEntity getOwner() {
        return owner;
    }

    public float getHealth() {
        return currentHealth;
    }

    /**
     * Capped at maxHealth: setHealth(5) stores 2, while setHealth(-1) stores -1 and removes the
     * spirit.
     */
    public void setHealth(float health) {
        this.currentHealth = Math.min(health, maxHealth);
        if (this.currentHealth <= 0) {
            this.m_146870_();
        }
    }

    /**
     * Order each server tick: owner and lifespan checks, green healing, steering, attack,
     * particles, then the move; each removal returns at once so nothing after it runs.
     */
    @Override
    public void m_8119_() {
        super.m_8119_();
        // Owner, timers and targets live on the server's instance only.
        if (this.m_9236_().f_46443_) return;

        // 检查主人是否存在
        if (owner == null || !owner.m_6084_()) {
            this.m_146870_();
            return;
        }

        lifeTicks++;

        // 寿命递减
        lifespan--;
        // The decrement comes before the check, so starting from 3600 the spirit is removed on its
        // 3600th server tick.
        if (lifespan <= 0) {
            // 消散效果
            if (this.owner instanceof Player ownerPlayer) {
                ownerPlayer.m_5661_(
                        Component.m_237113_("§7符灵灵力耗尽，消散了..."), true
                );
            }
            this.m_146870_();
            return;
        }

        String spiritType = getSpiritType();

        // 绿符灵治疗逻辑
        if (spiritType.equals("green")) {
            // At full health the else branch keeps counting down, so a heal can fire on the very
            // tick the owner is next hurt.
            if (healCooldown <= 0 && owner.m_21223_() < owner.m_21233_()) {
                owner.m_5634_(2.0f); // 恢复1心生命
                healCooldown = 200; // 10秒冷却
            } else {
                healCooldown--;
            }
        }

        // 移动与追击逻辑
        updateWandering();

        // 攻击冷却递减
        if (attackCooldown > 0) attackCooldown--;

        // 攻击逻辑（红符灵和蓝符灵）
        if ((spiritType.equals("red") || spiritType.equals("blue")) && attackCooldownMax > 0) {
            // Green is left out twice over, by name and by its zero attackCooldownMax.
            attackNearbyUndead();
        }

        // 防卡死机制
        if (stuckTimer > 0) stuckTimer--;

        spawnParticles();

        // 漂浮移动
        this.m_6478_(MoverType.SELF, this.m_20184_());
        // Scaled after the move; e.g. a speed of 1.2 becomes 1.176 on a tick where nothing sets it
        // again.
        this.m_20256_(this.m_20184_().m_82490_(0.98));
    }

    /**
     * A live attackTarget wins; otherwise the current wander point is followed until
     * wanderCooldown runs out, and on the tick a new point is picked no steering happens.
     */
    private void updateWandering() {
        // 如果没有主人，不移动
        if (this.owner == null) return;

        // 如果有攻击目标，优先追击攻击目标
        if (attackTarget != null && attackTarget.m_6084_()) {
            // attackTarget is set by attackNearbyUndead, which runs later in the same tick, so
            // this chase uses the previous tick's target.
            moveToTarget(attackTarget.m_20185_(), attackTarget.m_20186_() + 0.5, attackTarget.m_20189_());
            return;
        }

        // 如果没有攻击目标，围绕主人漫游
        if (wanderCooldown > 0 && wanderTarget != null) {
            wanderCooldown--;
            moveToTarget(wanderTarget.f_82479_, wanderTarget.f_82480_, wanderTarget.f_82481_);
        } else {
            // 生成新的漫游目标
            double angle = random.nextDouble() * 2 * Math.PI;
            // Picks a point 2 to 5 blocks from the owner at a random angle, 0.5 to 1.0 above the
            // owner's y, held for 60 to 99 ticks since nextInt(40) gives 0 to 39.
            double distance = 2.0 + random.nextDouble() * 3.0; // 距离2-5格
            double x = owner.m_20185_() + Math.cos(angle) * distance;
            double z = owner.m_20189_() + Math.sin(angle) * distance;
            double y = owner.m_20186_() + 0.5 + random.nextDouble() * 0.5; // 高度变化

            wanderTarget = new Vec3(x, y, z);
            wanderCooldown = 60 + random.nextInt(40);
        }
    }

    /**
     * Beyond 0.1 from the point the motion aims straight at it at speed 1.2; e.g. offsets of 3 and
     * 4 on two axes (distance 5) give 0.72 and 0.96.
     */
    private void moveToTarget(double targetX, double targetY, double targetZ) {
        double dx = targetX - this.m_20185_();
        double dy = targetY - this.m_20186_();
        double dz = targetZ - this.m_20189_();

        double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);

        if (distance > 0.1) {
            double speed = 1.2;
            this.m_20334_(
                    dx / distance * speed,
                    dy / distance * speed,
                    dz / distance * speed
            );
            stuckTimer = 0;
        } else {
            // stuckTimer rises here and m_8119_ lowers it each tick; once it passes 20 the wander
            // point is dropped.
            stuckTimer++;
            if (stuckTimer > 20) {
                wanderCooldown = 0;
                stuckTimer = 0;
            }
        }

        // 距离限制，防止跑太远
        if (this.m_20280_(owner) > 225) { // 15格
            // This runs after every steer, chases included, so whenever the spirit is more than 15
            // blocks from the owner it is put back beside the owner, 0.5 up.
            this.m_6021_(owner.m_20185_(), owner.m_20186_() + 0.5, owner.m_20189_());
        }
    }

    /**
     * Finds the nearest undead within reach (5 for red, 10 for blue), then closes in or strikes
     * within 1.5 and starts the cooldown; finding none clears attackTarget.
     */
    private void attackNearbyUndead() {
        if (attackCooldown > 0) return;

        Level level = this.m_9236_();
        if (level == null) return;

        String spiritType = getSpiritType();
        double detectRange = spiritType.equals("red") ? 5.0 : 10.0;
        double attackRange = 1.5; // 攻击距离
        // The search box is wider than detectRange at its corners; starting one block above
        // detectRange drops anything farther, e.g. past 6 for red.
        double closestDist = detectRange + 1.0;
        LivingEntity closest = null;

        for (Entity e : level.m_6249_(this,
                this.m_20191_().m_82400_(detectRange),
                e -> e instanceof LivingEntity && e != owner && !e.equals(this) && isUndead(e))) {
            double dist = this.m_20270_(e);
            if (dist < closestDist) {
                closestDist = dist;
                closest = (LivingEntity) e;
            }
        }

        if (closest != null) {
            // Set before the range check so updateWandering keeps chasing it on the next tick.
            attackTarget = closest; // 设置攻击目标

            if (closestDist > attackRange) {
                // 移动到攻击范围内
                moveToTarget(closest.m_20185_(), closest.m_20186_() + 0.5, closest.m_20189_());
                return;
            } else {
                // 在攻击范围内，造成伤害
                closest.m_6469_(closest.m_269291_().m_269333_(owner), attackDamage);
                // So red strikes for 12 at most every 30 ticks and blue for 3 every 10, since
                // attackCooldown falls by one each tick before this runs.
                attackCooldown = attackCooldownMax;

                // 击退效果
                double dx = closest.m_20185_() - this.m_20185_();
                double dz = closest.m_20189_() - this.m_20189_();
                double len = Math.sqrt(dx * dx + dz * dz);
                // Skips the push when the two are almost stacked, avoiding division by a near-zero
                // length.
                if (len > 0.01) {
                    closest.m_20334_(dx / len * 0.4, 0.2, dz / len * 0.4);
                }
            }
        } else {
            // 没有找到攻击目标，清除目标
            attackTarget = null;
        }
    }

    /**
     * Matches only these seven classes and their subclasses.
     */
    private boolean isUndead(Entity target) {
        return target instanceof Zombie || target instanceof Skeleton ||
                target instanceof Husk || target instanceof Stray ||
                target instanceof Drowned || target instanceof ZombifiedPiglin ||
                target instanceof WitherSkeleton;
    }

    private void spawnParticles() {
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            String spiritType = getSpiritType();

            // 根据符灵类型生成不同的粒子
            if (lifeTicks % 8 == 0) {
                // Runs every 8th tick; green and any unlisted colour share the default particle.
                switch (spiritType) {
                    case "red":
                        serverLevel.m_8767_(ParticleTypes.f_123744_,
                                this.m_20185_(), this.m_20186_() + 0.25, this.m_20189_(), 0, 0, 0, 0, 0);
                        break;
                    case "blue":
                        serverLevel.m_8767_(ParticleTypes.f_123746_,
                                this.m_20185_(), this.m_20186_() + 0.25, this.m_20189_(), 0, 0, 0, 0, 0);
                        break;
                    default:
                        serverLevel.m_8767_(ParticleTypes.f_123748_,
                                this.m_20185_(), this.m_20186_() + 0.25, this.m_20189_(), 0, 0, 0, 0, 0);
                        break;
                }
            }

            // 绕身旋转的粒子效果
            double radius = 0.6;
            // At 0.12 radians a tick the orbit particle circles at radius 0.6 about every 52
            // ticks, since 2π / 0.12 ≈ 52.4.
            double angle = lifeTicks * 0.12;
            double x = this.m_20185_() + Math.cos(angle) * radius;
            double z = this.m_20189_() + Math.sin(angle) * radius;
            double y = this.m_20186_() + 0.3;

            serverLevel.m_8767_(ParticleTypes.f_123809_,
                    x, y, z, 0, 0, 0, 0, 0);
        }
    }

    /**
     * The damage source is ignored and the amount comes off currentHealth: with 2 health a hit of
     * 2 or more removes the spirit, a 1.5 hit leaves 0.5; the client side returns false.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (this.m_9236_().f_46443_) return false;

        currentHealth -= amount;
        if (currentHealth <= 0) {
            // 符灵被击杀的消散效果
            if (this.owner instanceof Player ownerPlayer) {
                ownerPlayer.m_5661_(
                        Component.m_237113_("§c符灵被击散了！"), true
                );
            }
            this.m_146870_();
        }
        return true;
    }

    @Override
    public boolean m_6094_() {
        return true;
    }

    @Override
    public boolean m_6087_() {
        return true;
    }

    @Override
    public boolean m_6097_() {
        return true;
    }

    @Override
    public Entity m_19749_() {
        return getOwner();
    }
}

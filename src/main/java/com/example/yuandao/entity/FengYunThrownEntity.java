/*
 * A thrown projectile that, when it hits something on the server, sets off a blast scaled by a
 * rank string and then removes itself. Both hit handlers pick a block position, the hit entity's
 * own or the neighbour of the struck block face, and pass it to triggerExplosion. That method
 * shows particles and sound, damages and pushes each living entity in a box around the point
 * except the shooter, and for 极品 runs a second, fixed-size storm pass. Range, damage and push come
 * from three switches on rank, where any unlisted rank gets the 下品 values.
 */
package com.example.yuandao.entity;

import com.example.yuandao.item.ExampleItems;

import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public class FengYunThrownEntity extends ThrowableItemProjectile {
    /**
     * Never null: both constructors fall back to 下品, which keeps rank.equals and the switches
     * below from failing.
     */
    private String rank;
    private int chargeLevel;
    private Random random = new Random();

    /**
     * Used by the entity type factory; this path gets rank 下品, chargeLevel 0 and no item stack.
     */
    public FengYunThrownEntity(EntityType<? extends ThrowableItemProjectile> type, Level level) {
        super(type, level);
        this.rank = "下品";
    }

    public FengYunThrownEntity(Level level, LivingEntity shooter, ItemStack stack, String rank, int chargeLevel) {
        super(EntityTypeRegistry.FENGYUN_PROJECTILE.get(), shooter, level);
        this.rank = rank != null ? rank : "下品";
        this.chargeLevel = chargeLevel;
        this.m_37446_(stack);
    }

    @Override
    protected Item m_7881_() {
        return ExampleItems.KONGFU.get();
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        // Only the server side runs the blast and the removal.
        if (!this.m_9236_().f_46443_) {
            // 命中实体时在实体位置爆炸
            BlockPos hitPos = result.m_82443_().m_20183_();
            triggerExplosion(hitPos);
            this.m_146870_();
        }
    }

    @Override
    protected void m_8060_(BlockHitResult result) {
        if (!this.m_9236_().f_46443_) {
            // 命中方块时在方块相邻位置爆炸
            BlockPos hitPos = result.m_82425_().m_121945_(result.m_82434_());
            triggerExplosion(hitPos);
            this.m_146870_();
        }
    }

    private void triggerExplosion(BlockPos center) {
        // 根据品级设置爆炸范围
        int range = getExplosionRange();
        float damage = getExplosionDamage();
        float knockback = getKnockback();

        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            // 创建爆炸粒子效果
            serverLevel.m_8767_(
                    ParticleTypes.f_123813_,
                    center.m_123341_() + 0.5, center.m_123342_() + 0.5, center.m_123343_() + 0.5,
                    1, 0, 0, 0, 0
            );
            serverLevel.m_8767_(
                    ParticleTypes.f_123796_,
                    center.m_123341_() + 0.5, center.m_123342_() + 0.5, center.m_123343_() + 0.5,
                    20, 2.0, 1.0, 2.0, 0.1
            );
        }

        // 播放爆炸音效
        this.m_9236_().m_6263_(null, center.m_123341_() + 0.5, center.m_123342_(), center.m_123343_() + 0.5,
                SoundEvents.f_11913_, SoundSource.PLAYERS, 1.0F, 1.0F);

        // 获取爆炸范围内的所有实体（排除投掷者）
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            // Any living entity overlapping the box is taken, players included; the filter drops
            // only the shooter.
            List<LivingEntity> entities = serverLevel.m_6443_(
                    LivingEntity.class,
                    new AABB(
                            center.m_7918_(-range, -range/2, -range),
                            center.m_7918_(range, range/2, range)
                    ),
                    entity -> entity != this.m_19749_()
            );

            // 对范围内实体造成伤害和击退
            for (LivingEntity entity : entities) {
                // 以一次零威力爆炸作为伤害来源
                entity.m_6469_(
                        entity.m_269291_().m_269093_(
                                this.m_9236_().m_255391_(null, center.m_123341_(), center.m_123342_(), center.m_123343_(),
                                        0.0F, false, Level.ExplosionInteraction.NONE)
                        ),
                        damage
                );

                // 计算击退方向
                Vec3 direction = entity.m_20182_()
                        .m_82492_(center.m_123341_() + 0.5, center.m_123342_(), center.m_123343_() + 0.5)
                        .m_82541_();

                // 应用击退
                entity.m_20334_(
                        direction.f_82479_ * knockback,
                        knockback * 0.5,
                        direction.f_82481_ * knockback
                );

                // 确保实体获得速度更新
                entity.f_19864_ = true;
            }
        }

        // 极品风云有额外的风暴效果
        if (rank.equals("极品") && this.m_9236_() instanceof ServerLevel serverLevel) {
            // 创建风暴粒子效果
            for (int i = 0; i < 20; i++) {
                // Angle and distance are drawn independently, so the twenty points within 3 blocks
                // cluster toward the centre; heights span 0 to 2 above it.
                double angle = random.nextDouble() * 2 * Math.PI;
                double distance = random.nextDouble() * 3;
                double x = center.m_123341_() + 0.5 + Math.cos(angle) * distance;
                double z = center.m_123343_() + 0.5 + Math.sin(angle) * distance;
                double y = center.m_123342_() + random.nextDouble() * 2;

                serverLevel.m_8767_(
                        ParticleTypes.f_123766_,
                        x, y, z,
                        0, 0, 0, 0, 0
                );
            }

            // 额外范围伤害
            List<LivingEntity> nearby = serverLevel.m_6443_(
                    LivingEntity.class,
                    new AABB(center.m_7918_(-5, -2, -5), center.m_7918_(5, 3, 5)),
                    entity -> entity != this.m_19749_()
            );

            // This fixed box, ±5 across and −2 to +3 high, lies inside the 极品 main box of ±8 and
            // ±4, so entities here take a second hit of 3.
            for (LivingEntity entity : nearby) {
                entity.m_6469_(entity.m_269291_().m_269425_(), 3.0F);

                // 向外击飞
                Vec3 direction = entity.m_20182_()
                        .m_82492_(center.m_123341_() + 0.5, center.m_123342_(), center.m_123343_() + 0.5)
                        .m_82541_();
                // This push is fixed, 1.5 outward and 0.8 up, whatever the rank.
                entity.m_20334_(
                        direction.f_82479_ * 1.5,
                        0.8,
                        direction.f_82481_ * 1.5
                );
            }
        }
    }

    /**
     * Unlisted ranks, including 下品 and any misspelt string, get the lowest tier here and in the
     * two switches below.
     */
    private int getExplosionRange() {
        switch (rank) {
            case "极品": return 8;
            case "上品": return 6;
            case "中品": return 5;
            default: return 4;
        }
    }

    private float getExplosionDamage() {
        // 根据品级计算伤害
        switch (rank) {
            // Damage climbs steeply at the top: 6, 10, 20, then 50 for 极品.
            case "极品": return 50.0f;
            case "上品": return 20.0f;
            case "中品": return 10.0f;
            default: return 6.0f;
        }
    }

    private float getKnockback() {
        // 根据品级计算击退力度
        switch (rank) {
            case "极品": return 3.0f;
            case "上品": return 2.5f;
            case "中品": return 2.0f;
            default: return 1.5f;
        }
    }
}

/*
 * Defines a thrown talisman projectile whose rank string decides how strongly it strikes where it
 * lands. Each hit handler, for an entity or a block, works out a center position, calls
 * triggerLightningEffect and then m_146870_, and does so only while the level flag f_46443_ is
 * false. The effect may switch the world to thunder weather, queues lightning bolts into
 * DingShenFu.ACTIVE_COUNTERS so they fire on later ticks, plays a sound at once and damages living
 * entities in a box around the center. getLightningCount and getDamageByRank map the same rank
 * strings to numbers, and any unknown rank falls back to the lowest tier.
 */
package com.example.yuandao.entity;

import com.example.yuandao.item.DingShenFu;
import com.example.yuandao.item.ExampleItems;

import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ServerLevelData;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;

public class TalismanThrownEntity extends ThrowableItemProjectile {
    /**
     * Defaults to "下品", which is also what the type-only constructor leaves, so it gets one bolt
     * and 6 damage.
     */
    private String rank = "下品";
    private int chargeLevel;
    private Random random = new Random();
    /**
     * Stays null unless the shooter is a Player, and every chat message is skipped when it is
     * null.
     */
    private Player owner;

    public TalismanThrownEntity(EntityType<? extends ThrowableItemProjectile> entityType, Level level) {
        super(entityType, level);
    }

    public TalismanThrownEntity(Level level, LivingEntity shooter, ItemStack talismanStack, String rank, int chargeLevel) {
        super(EntityTypeRegistry.TALISMAN_PROJECTILE.get(), shooter, level);
        // A null rank is replaced so the equals and switch calls on rank never receive null.
        this.rank = rank != null ? rank : "下品";
        this.chargeLevel = chargeLevel;
        this.owner = shooter instanceof Player ? (Player) shooter : null;
        this.m_37446_(talismanStack);
    }

    @Override
    protected Item m_7881_() {
        return ExampleItems.KONGFU.get();
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        if (!this.m_9236_().f_46443_) {
            BlockPos hitPos = result.m_82443_().m_20183_();
            triggerLightningEffect(hitPos);
            this.m_146870_();
        }
    }

    @Override
    protected void m_8060_(BlockHitResult result) {
        if (!this.m_9236_().f_46443_) {
            // The center comes from the struck block position combined with the hit face from
            // m_82434_, not from the projectile's own position.
            BlockPos hitPos = result.m_82425_().m_121945_(result.m_82434_());
            triggerLightningEffect(hitPos);
            this.m_146870_();
        }
    }

    private void triggerLightningEffect(BlockPos center) {
        // 极品和上品的下雷雨效果
        if (rank.equals("极品")) {
            setThunderWeather();
            // 发送消息给玩家
            if (owner != null) {
                owner.m_213846_(Component.m_237113_("§b⚡ 九天神雷引风云！"));
            }
        } else if (rank.equals("上品") && random.nextInt(100) < 1) { // 天雷引动1%概率
            setThunderWeather();
            // 发送消息给玩家
            if (owner != null) {
                owner.m_213846_(Component.m_237113_("§b⚡ 天雷引动风云！"));
            }
        }

        // 根据品阶招雷劈地
        int lightningCount = getLightningCount();
        for (int i = 0; i < lightningCount; i++) {
            // Each bolt lands at a random x and z offset of -1, 0 or 1 at the center's height, so
            // several bolts can share a spot.
            BlockPos lightningPos = center.m_7918_(
                    random.nextInt(3) - 1, 0, random.nextInt(3) - 1
            );
            // 添加延迟效果：每道雷相隔 2 刻（100 毫秒），由服务端刻计数，不阻塞服务端线程
            DingShenFu.ACTIVE_COUNTERS.add(new DingShenFu.TickCounter(i * 2 + 1, () -> summonLightning(lightningPos)));
        }

        // 播放雷声
        playSound(center);

        // 范围伤害
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            // The box runs from the center offset by -5, -3, -5 to the center offset by 5, 3, 5.
            AABB damageArea = new AABB(center.m_7918_(-5, -3, -5), center.m_7918_(5, 3, 5));
            List<LivingEntity> entities = serverLevel.m_6443_(
                    LivingEntity.class,
                    damageArea,
                    living -> living != this.m_19749_()
            );

            // Every entity in the box takes the same rank damage; the thrower is left out only if
            // m_19749_ returns it.
            entities.forEach(entity -> entity.m_6469_(entity.m_269291_().m_269548_(), getDamageByRank()));
        }
    }

    private int getLightningCount() {
        switch (rank) {
            case "极品": return 10;
            case "上品": return 5;
            case "中品": return 3;
            default: return 1;
        }
    }

    private float getDamageByRank() {
        switch (rank) {
            case "极品": return 50.0f;
            case "上品": return 20.0f;
            case "中品": return 10.0f;
            default: return 6.0f;
        }
    }

    private void setThunderWeather() {
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            ServerLevelData levelData = (ServerLevelData) serverLevel.m_6106_();
            levelData.m_6393_(0); // 清除晴天
            levelData.m_6399_(0); // 设置雨时间为0
            // Thunder lasts 12000 ticks from the moment this is set.
            levelData.m_6398_(12000); // 设置雷雨时间
            levelData.m_5565_(true); // 设置为下雨
            levelData.m_5557_(true); // 设置为打雷
        }
    }

    private void summonLightning(BlockPos pos) {
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            LightningBolt lightning = new LightningBolt(EntityType.f_20465_, serverLevel);
            lightning.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
            serverLevel.m_7967_(lightning);
        }
    }

    private void playSound(BlockPos pos) {
        this.m_9236_().m_6263_(null,
                pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5,
                SoundEvents.f_12090_,
                SoundSource.PLAYERS, 1.0f, 1.0f);
    }
}

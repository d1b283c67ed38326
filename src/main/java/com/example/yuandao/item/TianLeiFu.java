/*
 * Talisman item whose use takes one of two paths, chosen by the effect tested in hasPower. With
 * the effect, the player holds the use like a bow, and the release handler throws a
 * TalismanThrownEntity whose strength grows with the time held. Without it, one item is spent at
 * once, a rank-sized set of lightning bolts is queued on the player's block, and a buff is
 * applied. The rank string set at construction drives bolt count, buff duration and level, display
 * name, colour and the tooltip's translation keys, and any unknown rank takes the lowest tier's
 * values.
 */
package com.example.yuandao.item;

import com.example.yuandao.entity.TalismanThrownEntity;

import java.util.List;
import java.util.Random;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * 天雷符
 * 
 * 功能：
 * 1. 持有力量效果时：按住右键蓄力，松开后发射天雷符实体
 * 2. 无力量效果时：直接消耗，召唤天雷劈向自身，并获得增益效果
 * 3. 品阶分级：下品/中品/上品/极品，强度逐级递增
 */
public class TianLeiFu extends Item {
    /**
     * Matched against "极品", "上品" and "中品" in every switch below, and also concatenated into key
     * names such as item.yuandao.tier.<rank>.
     */
    private final String rank;
    private final Random random = new Random();

    public TianLeiFu(Properties properties, String rank) {
        super(properties);
        this.rank = rank;
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        // Only the "极品" rank returns true here.
        return rank.equals("极品");
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.BOW;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        // The release handler subtracts its remaining count from this same 72000 to get the ticks
        // held, so the two must agree.
        return 72000;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        
        // 检查力量效果
        boolean hasPower = player.m_21023_(MobEffects.f_19600_);
        
        // On this path nothing is consumed here; the stack is spent only in the release handler,
        // and only if the charge is strong enough.
        if (hasPower) {
            // 有力量：开始蓄力，松开后投掷
            player.m_6672_(hand);
            return InteractionResultHolder.m_19096_(stack);
        }
        
        if (!level.f_46443_) {
            // 消耗天雷符
            stack.m_41774_(1);
            
            // 召唤自身天雷（数量按品阶）
            BlockPos playerPos = player.m_20183_();
            // Ranges from 1 to 10; with 10 bolts the TickCounter first arguments are 1, 3, 5, up
            // to 19.
            int lightningCount = getSelfLightningCount();
            // playerPos is taken once before the loop, so every bolt lands on the same block. The
            // bolts fall 2 ticks (100 ms) apart, counted by the server tick, which is never held.
            for (int i = 0; i < lightningCount; i++) {
                DingShenFu.ACTIVE_COUNTERS.add(new DingShenFu.TickCounter(i * 2 + 1, () -> summonLightning(level, playerPos)));
            }
            
            // 施加增益效果
            int duration = getBuffDuration();
            // The buff is applied in this same call, while the bolts are only queued; for example
            // rank "上品" gives duration 600 at level 2.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, duration, getBuffLevel()));
            
            level.m_5594_(null, playerPos, SoundEvents.f_12090_, SoundSource.PLAYERS, 1.0f, 1.0f);
            player.m_5661_(Component.m_237110_("message.yuandao.tianlei.blessing", getRankDisplayName()), true);
        }
        
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }

    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeCharged) {
        if (!(entity instanceof Player player)) return;
        
        // 计算蓄力时间（刻）
        int charge = m_8105_(stack) - timeCharged;
        // charge is the number of ticks held; 10 ticks gives power of about 0.42.
        float power = getPowerForTime(charge);
        
        // Releases under 3 ticks are ignored and keep the item: 2 ticks gives power 0.07, while 3
        // ticks gives about 0.108 and fires.
        if (power < 0.1f) return;

        // 服务器端：生成投射物
        if (!level.f_46443_) {
            // power also becomes the int argument (int)(power * 20), from 0 to 20: full charge
            // gives 20, 10 ticks gives 8. stack.m_41777_() is taken before the stack is reduced
            // below.
            TalismanThrownEntity projectile = 
                new TalismanThrownEntity(level, player, stack.m_41777_(), rank, (int)(power * 20));
            
            // power also scales the argument power * 2.5F, which reaches 2.5 at full charge.
            projectile.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, power * 2.5F, 0.5F);
            level.m_7967_(projectile);
            
            // 消耗物品
            stack.m_41774_(1);
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), 
                SoundEvents.f_11687_, SoundSource.PLAYERS, 1.0f, 1.0f);
        }
    }

    /**
     * Maps ticks held to 0..1 as (f * f + 2f) / 3 with f = charge / 20. The curve reaches exactly
     * 1 at 20 ticks, and the clamp holds it at 1 for longer holds.
     */
    private float getPowerForTime(int charge) {
        float f = charge / 20.0f;
        f = (f * f + f * 2.0f) / 3.0f;
        if (f > 1.0f) f = 1.0f;
        return f;
    }

    /**
     * 召唤闪电（实体天雷）
     */
    private void summonLightning(Level level, BlockPos pos) {
        // Does nothing unless the level is a ServerLevel; the +0.5 offsets on x and z centre the
        // bolt on the block.
        if (level instanceof ServerLevel serverLevel) {
            LightningBolt lightning = 
                new LightningBolt(EntityType.f_20465_, serverLevel);
            lightning.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
            serverLevel.m_7967_(lightning);
        }
    }

    /**
     * 获取自身降雷数量（按品阶）
     * 下品：1道
     * 中品：3道
     * 上品：5道
     * 极品：10道
     */
    private int getSelfLightningCount() {
        return switch (rank) {
            case "极品" -> 10;
            case "上品" -> 5;
            case "中品" -> 3;
            default -> 1;
        };
    }

    /**
     * 获取增益持续时间
     */
    private int getBuffDuration() {
        return switch (rank) {
            case "极品" -> 1200;   // 60秒
            case "上品" -> 600;    // 30秒
            case "中品" -> 400;    // 20秒
            default -> 200;        // 10秒
        };
    }

    /**
     * 获取增益等级
     */
    private int getBuffLevel() {
        return switch (rank) {
            case "极品" -> 3;
            case "上品" -> 2;
            case "中品" -> 1;
            default -> 0;
        };
    }

    /**
     * Returns the rank text with a § colour code in front; it is the argument of the blessing
     * message, while getRankStyle gives ChatFormatting values for the tooltip.
     */
    private String getRankDisplayName() {
        return switch (rank) {
            case "极品" -> "§c极品";
            case "上品" -> "§5上品";
            case "中品" -> "§e中品";
            default -> "§a下品";
        };
    }

    private ChatFormatting getRankStyle() {
        return switch (rank) {
            case "极品" -> ChatFormatting.RED;
            case "上品" -> ChatFormatting.DARK_PURPLE;
            case "中品" -> ChatFormatting.YELLOW;
            default -> ChatFormatting.GREEN;
        };
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> components, TooltipFlag flag) {
        // Both branches start with the same tier line. The result of Screen.m_96638_() decides
        // whether the short description and hint follow, or the per-rank nopower and power lines
        // and the charge hint.
        if (!Screen.m_96638_()) {
            // 简略信息
            components.add(Component.m_237115_("item.yuandao.tier_label")
                .m_130940_(ChatFormatting.GRAY)
                .m_7220_(Component.m_237115_("item.yuandao.tier." + rank)
                    .m_130940_(getRankStyle())));
            components.add(Component.m_237115_("item.yuandao.tianleifu.desc." + rank)
                .m_130940_(ChatFormatting.LIGHT_PURPLE));
            components.add(Component.m_237115_("item.yuandao.shift_hint").m_130940_(ChatFormatting.DARK_GRAY));
        } else {
            // 详细信息
            components.add(Component.m_237115_("item.yuandao.tier_label")
                .m_130940_(ChatFormatting.GRAY)
                .m_7220_(Component.m_237115_("item.yuandao.tier." + rank)
                    .m_130940_(getRankStyle())));
            components.add(Component.m_237115_("item.yuandao.tianleifu.nopower").m_130940_(ChatFormatting.DARK_GRAY)
                .m_7220_(Component.m_237115_("item.yuandao.tianleifu.nopower." + rank)));
            components.add(Component.m_237115_("item.yuandao.tianleifu.power").m_130940_(ChatFormatting.DARK_GRAY)
                .m_7220_(Component.m_237115_("item.yuandao.tianleifu.power." + rank)));
            components.add(Component.m_237115_("item.yuandao.tianleifu.charge_hint").m_130940_(ChatFormatting.GRAY));
        }
    }
}

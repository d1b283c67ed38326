/*
 * Implements a four-rank talisman with two use paths, chosen by whether the player already has
 * MobEffects.f_19600_. Without it, a use on the server side consumes one item at once and applies
 * timed effects; getBuffDuration and getSpeedLevel set their length and strength, and 上品 and 极品
 * add jump and invisibility. With it, use starts a held charge instead. On release, m_5551_ turns
 * the held time into a 0–1 power through the curve in getPowerForTime and spawns a
 * FengYunThrownEntity scaled by that power. The rank string also picks tooltip keys and colours.
 */
package com.example.yuandao.item;

import com.example.yuandao.entity.FengYunThrownEntity;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * 风云符
 * 效果：右键使用获得速度，上品/极品附加跳跃提升与隐身
 * 已有力量效果时改为蓄力投掷
 */
public class FengYunFu extends Item {

    /**
     * Uses the same literal set as DingShenFu. Every switch here sends unknown values to the 下品
     * values, and hasExtra stays false for them.
     */
    private final String rank;

    public FengYunFu(Properties properties, String rank) {
        super(properties);
        this.rank = rank;
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        // 极品风云符有发光效果
        return rank.equals("极品");
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.BOW; // 弓动画
    }

    /**
     * m_5551_ subtracts the remaining time from this 72000 to get the number of ticks actually
     * held.
     */
    @Override
    public int m_8105_(ItemStack stack) {
        return 72000; // 弓箭蓄力时间
    }

    /**
     * 右键使用：立即获得速度，上品/极品+跳跃，上品/极品+隐身
     * 若玩家已拥有力量效果，则不消耗，改为开始蓄力
     */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // 检查玩家是否已拥有力量效果
        boolean hasPower = player.m_21023_(MobEffects.f_19600_);

        // This check runs on both sides before any side test, and no item is consumed on this path
        // until release.
        if (hasPower) {
            // 已拥有力量：开始蓄力
            player.m_6672_(hand);
            return InteractionResultHolder.m_19096_(stack);
        }

        // 尝试使用效果
        if (!level.f_46443_) {
            // 立即消耗
            stack.m_41774_(1);

            // 根据品级获取效果
            int duration = getBuffDuration();
            int speedLevel = getSpeedLevel();

            // 所有品级都获得速度
            player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, duration, speedLevel));

            boolean hasExtra = rank.equals("上品") || rank.equals("极品");

            // 上品/极品+跳跃提升（与速度同时存续）
            if (hasExtra) {
                // Amplifiers are zero-based, as the speed comments below note, so 极品 gets jump at
                // amplifier 2 and 上品 at 1.
                int jumpLevel = rank.equals("极品") ? 2 : 1;
                player.m_7292_(new MobEffectInstance(MobEffects.f_19603_, duration, jumpLevel));
            }

            // 上品+隐身（5秒）
            if (rank.equals("上品")) {
                // At 20 ticks per second, 100 is 5 seconds and 200 is 10 seconds. Both are shorter
                // than the matching buff durations of 400 and 600.
                player.m_7292_(new MobEffectInstance(MobEffects.f_19609_, 100, 0));
                player.m_5661_(Component.m_237115_("message.yuandao.fengyun.invisibility_upper"), true);
            }

            // 极品+隐身（10秒）
            if (rank.equals("极品")) {
                player.m_7292_(new MobEffectInstance(MobEffects.f_19609_, 200, 0));
                player.m_5661_(Component.m_237115_("message.yuandao.fengyun.invisibility_supreme"), true);
            }

            // 播放使用音效
            level.m_5594_(null, player.m_20183_(), SoundEvents.f_11736_,
                    SoundSource.PLAYERS, 1.0f, 1.2f);

            // 发送消息
            player.m_5661_(Component.m_237110_("message.yuandao.fengyun.blessing",
                    getRankDisplayName()), true);
        }

        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }

    /**
     * 弓箭系统：松手时按蓄力发射风云符投掷物
     */
    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeCharged) {
        if (!(entity instanceof Player player)) return;

        // Example: released after 30 ticks, timeCharged is 72000 − 30, so charge = 30.
        int charge = this.m_8105_(stack) - timeCharged;

        // 计算蓄力比例（0.0-1.0）
        float power = getPowerForTime(charge);

        // A release below 0.1 does nothing and keeps the item. From the curve, 2 ticks give 0.07
        // and 3 ticks give 0.1075, so at least 3 ticks of holding are needed.
        if (power < 0.1f) return; // 未达到最小蓄力

        if (!level.f_46443_) {
            // 创建风云符投掷实体
            FengYunThrownEntity projectile = new FengYunThrownEntity(
                    level, player, stack.m_41777_(), rank, (int)(power * 20));

            // The entity receives power × 20 truncated, for example 10 at half power and 20 at
            // full. The second-to-last argument here scales as power × 2.5: 1.25 at half power and
            // 2.5 at full.
            projectile.m_37251_(player, player.m_146909_(), player.m_146908_(),
                    0.0f, power * 2.5f, 0.5f);

            level.m_7967_(projectile);

            // 消耗物品
            stack.m_41774_(1);

            // 播放发射音效
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11687_, SoundSource.PLAYERS, 1.0f, 1.0f);
        }
    }

    /**
     * 使用弓箭公式计算蓄力比例
     */
    private float getPowerForTime(int charge) {
        // Example: 10 ticks → 0.5 → (0.25 + 1.0) / 3 ≈ 0.417, and 20 ticks → 1.0 → (1 + 2) / 3 =
        // 1.0. Anything longer is clamped to 1.
        float power = charge / 20.0f;
        power = (power * power + power * 2.0f) / 3.0f;
        if (power > 1.0f) {
            power = 1.0f;
        }
        return power;
    }

    private int getBuffDuration() {
        return switch (rank) {
            case "下品" -> 200;   // 10秒
            case "中品" -> 300;   // 15秒
            case "上品" -> 400;   // 20秒
            case "极品" -> 600;   // 30秒
            default -> 200;
        };
    }

    /**
     * 获取速度等级
     * 下品：速度1
     * 中品：速度2
     * 上品：速度3
     * 极品：速度4
     */
    private int getSpeedLevel() {
        return switch (rank) {
            case "下品" -> 0;   // 速度1 (等级1，但getAmplifier=0)
            case "中品" -> 1;   // 速度2 (等级2，但getAmplifier=1)
            case "上品" -> 2;   // 速度3 (等级3，但getAmplifier=2)
            case "极品" -> 3;   // 速度4 (等级4，但getAmplifier=3)
            default -> 0;
        };
    }

    /**
     * Embeds legacy § colour codes in the string, which is passed as the argument of the blessing
     * message. Its colours mirror getRankStyle.
     */
    private String getRankDisplayName() {
        return switch (rank) {
            case "极品" -> "§c极品";
            case "上品" -> "§5上品";
            case "中品" -> "§e中品";
            default -> "§a下品";
        };
    }

    /**
     * 获取品级颜色
     */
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
        // Keys append the raw rank, as in DingShenFu. With shift held, the nopower and power
        // labels are each followed by that rank's text for the matching use path.
        if (!Screen.m_96638_()) {
            // 未按shift：显示基础词条
            components.add(Component.m_237115_("item.yuandao.tier_label")
                .m_130940_(ChatFormatting.GRAY)
                .m_7220_(Component.m_237115_("item.yuandao.tier." + rank).m_130940_(getRankStyle())));
            components.add(Component.m_237115_("item.yuandao.fengyunfu.desc." + rank).m_130940_(ChatFormatting.LIGHT_PURPLE));
            components.add(Component.m_237115_("item.yuandao.shift_hint").m_130940_(ChatFormatting.DARK_GRAY));
        } else {
            // 按住shift：显示全部词条
            components.add(Component.m_237115_("item.yuandao.tier_label")
                .m_130940_(ChatFormatting.GRAY)
                .m_7220_(Component.m_237115_("item.yuandao.tier." + rank).m_130940_(getRankStyle())));
            components.add(Component.m_237115_("item.yuandao.fengyunfu.nopower")
                .m_130940_(ChatFormatting.DARK_GRAY)
                .m_7220_(Component.m_237115_("item.yuandao.fengyunfu.nopower." + rank)));
            components.add(Component.m_237115_("item.yuandao.fengyunfu.power")
                .m_130940_(ChatFormatting.DARK_GRAY)
                .m_7220_(Component.m_237115_("item.yuandao.fengyunfu.power." + rank)));
            components.add(Component.m_237115_("item.yuandao.fengyunfu.charge_hint").m_130940_(ChatFormatting.GRAY));
        }
    }
}

/*
 * Mirror item whose use runs three refusals in order: cooldown, a worn stack, and a multiplier of
 * zero. Otherwise it spawns a ZhaoyaojingWaveEntity carrying that multiplier, spends one point of
 * damage and starts a 60-tick cooldown. calculateMultiplier combines isOpenSky, day or night,
 * weather and hasLightSource. getMultiplierKey turns the result into the chat message shown to the
 * player.
 */
package com.example.yuandao.item;

import com.example.yuandao.entity.ZhaoyaojingWaveEntity;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.Blocks;

import org.jetbrains.annotations.Nullable;

/**
 * 照妖镜
 * 右键释放灵压波，消耗耐久并进入冷却
 */
public class ZhaoyaojingItem extends Item {

    /**
     * Set only after a successful use, so refused uses never start a cooldown.
     */
    private static final int COOLDOWN_TICKS = 60;
    private static final int MAX_DAMAGE = 15;

    public ZhaoyaojingItem(Properties properties) {
        super(properties.m_41503_(MAX_DAMAGE));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // 检查冷却
        if (player.m_36335_().m_41519_(this)) {
            // Chat messages are sent only where level.f_46443_ is false, but both sides return the
            // same failing result.
            if (!level.f_46443_) {
                player.m_5661_(Component.m_237115_("message.yuandao.zhaoyaojing.cooldown"), true);
            }
            return InteractionResultHolder.m_19100_(stack);
        }

        // 检查镜能是否已用完
        if (stack.m_41773_() >= stack.m_41776_() - 1) {
            if (!level.f_46443_) {
                player.m_5661_(Component.m_237115_("message.yuandao.zhaoyaojing.depleted"), true);
            }
            return InteractionResultHolder.m_19100_(stack);
        }

        // 计算免疫倍率（基于开阔环境、时间、天气和光源）
        double multiplier = calculateMultiplier(level, player);

        // 如果倍率为0，无法免疫幻术
        if (multiplier <= 0) {
            if (!level.f_46443_) {
                player.m_5661_(Component.m_237115_("message.yuandao.zhaoyaojing.dark"), true);
            }
            return InteractionResultHolder.m_19100_(stack);
        }

        if (!level.f_46443_) {
            // 生成灵压波
            ZhaoyaojingWaveEntity wave = new ZhaoyaojingWaveEntity(level, player, multiplier);
            // Spawned at the player's x and z, 0.2 below the height from m_20188_.
            wave.m_6034_(player.m_20185_(), player.m_20188_() - 0.2, player.m_20189_());
            level.m_7967_(wave);

            // 播放声音
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11736_, SoundSource.PLAYERS, 1.0f, 1.5f);

            // 消耗镜能
            stack.m_41622_(1, player, p -> p.m_21190_(hand));

            // 设置冷却
            player.m_36335_().m_41524_(this, COOLDOWN_TICKS);

            // 显示免疫倍率
            player.m_5661_(Component.m_237115_(getMultiplierKey(multiplier)), true);
        }

        return InteractionResultHolder.m_19090_(stack);
    }

    /**
     * 计算幻术免疫倍率
     * 无光源：0
     * 有光源但不在开阔环境：1
     * 有光源且在开阔环境：按时间和天气计算
     */
    private double calculateMultiplier(Level level, Player player) {
        boolean isOpenSky = isOpenSky(level, player);

        // 获取时间
        long time = level.m_46468_() % 24000;
        // time is taken modulo 24000, so 12000 to 23999 counts as night whatever the total count
        // is.
        boolean isNight = time >= 12000;
        int nightFactor = isNight ? 1 : 0;

        // 获取天气
        int weatherPenalty;
        // Thunder is tested first, so it gives penalty 1 even when the rain test would also hold.
        if (level.m_46470_()) {
            weatherPenalty = 1; // 雷雨
        } else if (level.m_46471_()) {
            weatherPenalty = 2; // 雨天
        } else {
            weatherPenalty = 0; // 晴天
        }

        // 检查光源
        boolean hasLight = hasLightSource(level, player);
        int darkFactor = hasLight ? 0 : 1;

        double multiplier;
        if (isOpenSky) {
            // With light, open sky gives (1 - night + 2 - penalty) + 1: clear day 4, clear night
            // 3, thunder by day 3, rain by day 2, thunder at night 2, rain at night 1. Without
            // light both branches give 0, and covered sky with light gives 1.
            multiplier = (1 - darkFactor) * (1 - nightFactor + 2 - weatherPenalty) + (1 - darkFactor);
        } else {
            multiplier = 1 - darkFactor;
        }

        return Math.max(0.0, multiplier);
    }

    /**
     * 检查是否在开阔环境（头顶无遮挡）
     */
    private boolean isOpenSky(Level level, Player player) {
        BlockPos pos = player.m_20183_();
        // Scans each block from the one above the player's position up to m_151558_ inclusive; the
        // first block failing m_60795_ ends the scan with false, so one block anywhere above
        // counts as covered.
        for (int y = pos.m_123342_() + 1; y <= level.m_151558_(); y++) {
            BlockPos checkPos = new BlockPos(pos.m_123341_(), y, pos.m_123343_());
            if (!level.m_8055_(checkPos).m_60795_()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 检查是否有光源
     */
    private boolean hasLightSource(Level level, Player player) {
        // 检查副手物品是否是光源
        if (isLightSourceItem(player.m_21206_())) {
            return true;
        }

        // 检查玩家位置的亮度
        int skyLight = level.m_45517_(LightLayer.SKY, player.m_20183_());
        if (skyLight >= 8) {
            return true;
        }

        // 检查方块光源
        int blockLight = level.m_45517_(LightLayer.BLOCK, player.m_20183_());
        if (blockLight >= 8) {
            return true;
        }

        return false;
    }

    private boolean isLightSourceItem(ItemStack stack) {
        // Eleven block items from Blocks are tested, and the stack counts as a light source if it
        // matches any of them.
        return stack.m_150930_(Blocks.f_50081_.m_5456_()) ||
                stack.m_150930_(Blocks.f_50681_.m_5456_()) ||
                stack.m_150930_(Blocks.f_50144_.m_5456_()) ||
                stack.m_150930_(Blocks.f_50701_.m_5456_()) ||
                stack.m_150930_(Blocks.f_50386_.m_5456_()) ||
                stack.m_150930_(Blocks.f_50141_.m_5456_()) ||
                stack.m_150930_(Blocks.f_50682_.m_5456_()) ||
                stack.m_150930_(Blocks.f_50139_.m_5456_()) ||
                stack.m_150930_(Blocks.f_50683_.m_5456_()) ||
                stack.m_150930_(Blocks.f_50684_.m_5456_()) ||
                stack.m_150930_(Blocks.f_50261_.m_5456_());
    }

    private String getMultiplierKey(double multiplier) {
        // Thresholds sit halfway between whole numbers, and calculateMultiplier only produces
        // whole numbers, so 4 maps to key .4, 3 to .3, 2 to .2 and 1 to .1.
        if (multiplier >= 3.5)
            return "message.yuandao.zhaoyaojing.multiplier.4"; // 免疫 4 级以下
        if (multiplier >= 2.5)
            return "message.yuandao.zhaoyaojing.multiplier.3"; // 免疫 3 级以下
        if (multiplier >= 1.5)
            return "message.yuandao.zhaoyaojing.multiplier.2"; // 免疫 2 级以下
        return "message.yuandao.zhaoyaojing.multiplier.1"; // 免疫 1 级以下
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> components, TooltipFlag flag) {
        // The result of Screen.m_96638_() swaps the short description and hint for the single
        // detail line.
        if (!Screen.m_96638_()) {
            components.add(Component.m_237115_("item.yuandao.zhaoyaojing.desc").m_130940_(ChatFormatting.LIGHT_PURPLE));
            components.add(Component.m_237115_("item.yuandao.shift_hint").m_130940_(ChatFormatting.DARK_GRAY));
        } else {
            components.add(Component.m_237115_("item.yuandao.zhaoyaojing.detail").m_130940_(ChatFormatting.GRAY));
        }
    }
}

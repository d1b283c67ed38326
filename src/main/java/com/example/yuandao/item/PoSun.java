/*
 * Implements a damaged talisman with no use behaviour of its own: m_5812_ always returns false.
 * Its tooltip shows a tier label and a description normally, and a single aqua hint line while
 * shift is held.
 */
package com.example.yuandao.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * 破损符
 * 破损品级的符箓，无使用效果，仅显示提示词条。
 */
public class PoSun extends Item {

    private final String rank;

    public PoSun(Properties properties, String rank) {
        super(properties);
        this.rank = rank;
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        return false;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> components, TooltipFlag flag) {
        // Unlike the other talismans, the tier text comes from the fixed key
        // item.yuandao.posun.tier instead of being built from the rank.
        if (!Screen.m_96638_()) {
            components.add(Component.m_237115_("item.yuandao.tier_label")
                .m_130940_(ChatFormatting.GRAY)
                .m_7220_(Component.m_237115_("item.yuandao.posun.tier").m_130940_(ChatFormatting.DARK_GRAY)));
            components.add(Component.m_237115_("item.yuandao.posun.desc").m_130940_(ChatFormatting.WHITE));
        } else {
            components.add(Component.m_237115_("item.yuandao.posun.hint").m_130940_(ChatFormatting.AQUA));
        }
    }
}

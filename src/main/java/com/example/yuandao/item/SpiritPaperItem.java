/*
 * Paper item that acts only on a ZhaohunfanBlockEntity. Using it on such a block hands the player
 * and this item's spiritType to the block entity's useWithSpiritPaper. The tooltip picks a
 * description key from the same spiritType. Both values are fixed at construction.
 */
package com.example.yuandao.item;

import com.example.yuandao.block.entity.ZhaohunfanBlockEntity;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.jetbrains.annotations.Nullable;

/**
 * 精灵纸符物品基类
 * 用于招魂幡系统，与招魂幡方块交互
 */
public class SpiritPaperItem extends Item {

    /**
     * Compared against "red", "blue" and "green" in the tooltip switch and passed unchanged to the
     * block entity; any other value still works there but gets the generic description.
     */
    private final String spiritType; // red, blue, green
    private final String spiritName;

    public SpiritPaperItem(Properties properties, String spiritType, String spiritName) {
        super(properties);
        this.spiritType = spiritType;
        this.spiritName = spiritName;
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        BlockEntity blockEntity = level.m_7702_(pos);
        
        // Any other block, or no block entity at all, yields PASS, so this item does not claim the
        // click.
        if (blockEntity instanceof ZhaohunfanBlockEntity zhfEntity) {
            // Only the side where level.f_46443_ is false calls the block entity and returns
            // whatever it decides; the other side returns SUCCESS without touching it.
            if (!level.f_46443_) {
                // 调用招魂幡的使用方法
                return zhfEntity.useWithSpiritPaper(context.m_43723_(), spiritType);
            }
            return InteractionResult.SUCCESS;
        }
        
        return InteractionResult.PASS;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> components, TooltipFlag flag) {
        String descKey;
        // For example "blue" selects item.yuandao.qinglingfu.desc; the usage line below is added
        // for every type, known or not.
        switch (spiritType) {
            case "red" -> descKey = "item.yuandao.chilingfu.desc";
            case "blue" -> descKey = "item.yuandao.qinglingfu.desc";
            case "green" -> descKey = "item.yuandao.cuilingfu.desc";
            default -> descKey = "item.yuandao.spiritpaper.desc";
        }
        
        components.add(Component.m_237115_(descKey));
        components.add(Component.m_237115_("item.yuandao.spiritpaper.usage")
                .m_130940_(ChatFormatting.DARK_GRAY));
    }

    // 获取精灵类型
    public String getSpiritType() {
        return spiritType;
    }

    public String getSpiritName() {
        return spiritName;
    }
}

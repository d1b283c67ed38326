/*
 * Keeps an energy count for a placed ZhaohunfanBlock. The count is charged from HUNCHEN items and
 * spent to summon a FulingEntity whose type is picked by one of three paper items. The block's
 * right-click calls use, which tries charging first, then a summon, and otherwise reports the
 * current count. useWithSpiritPaper performs the same summon, but from a type string instead of
 * the held item. Energy is stored in the block's NBT under "Energy", and each change calls m_6596_
 * so the new value gets saved.
 */
package com.example.yuandao.block.entity;

import com.example.yuandao.entity.FulingEntity;
import com.example.yuandao.item.ExampleItems;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ZhaohunfanBlockEntity extends BlockEntity {
    /**
     * The two methods that change this value keep it between 0 and MAX_ENERGY. Charging is capped
     * at the remaining room, and a summon only subtracts SUMMON_COST when at least that much is
     * stored.
     */
    private int energy = 0;
    private static final int MAX_ENERGY = 100;
    private static final int SUMMON_COST = 10;

    public ZhaohunfanBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityRegistry.ZHAOHUNFAN_BLOCK_ENTITY.get(), pos, state);
    }
    
    public InteractionResult useWithSpiritPaper(Player player, String spiritType) {
        // Energy is deducted before the side check, so the cost is spent whenever this branch
        // runs. The entity, sound and message appear only when the level is set and is not the
        // client side.
        if (energy >= SUMMON_COST) {
            energy -= SUMMON_COST;
            this.m_6596_();
            
            if (this.f_58857_ != null && !this.f_58857_.f_46443_) {
                FulingEntity fuling = new FulingEntity(this.f_58857_, player, spiritType);
                // The spawn point is the horizontal centre of the block, 1.2 blocks above its
                // base.
                fuling.m_6034_(this.f_58858_.m_123341_() + 0.5, this.f_58858_.m_123342_() + 1.2, this.f_58858_.m_123343_() + 0.5);
                fuling.setOwner(player);
                this.f_58857_.m_7967_(fuling);
                this.f_58857_.m_5594_(null, this.f_58858_, SoundEvents.f_11863_, SoundSource.BLOCKS, 1.0f, 1.0f);
                player.m_5661_(Component.m_237113_(getSummonMessage(spiritType)), true);
            }
            return InteractionResult.SUCCESS;
        }
        // Reached only when energy is below SUMMON_COST; it returns FAIL and leaves energy
        // unchanged.
        player.m_5661_(Component.m_237113_("§c灵魂不足！"), true);
        return InteractionResult.FAIL;
    }
    
    public InteractionResult use(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        
        // Charging takes priority over summoning: a HUNCHEN stack comes here whenever energy is
        // under MAX_ENERGY. At full energy the stack falls through to the status message.
        if (stack.m_150930_(ExampleItems.HUNCHEN.get()) && energy < MAX_ENERGY) {
            // One item adds one point, limited by the free room. For example, with energy 95 and a
            // stack of 20, toAdd is min(20, 5) = 5, so energy becomes 100 and the stack loses 5.
            int toAdd = Math.min(stack.m_41613_(), MAX_ENERGY - energy);
            energy += toAdd;
            stack.m_41774_(toAdd);
            this.m_6596_();
            player.m_5661_(Component.m_237113_("§a灵魂注入 +" + toAdd + "（当前：" + energy + "/" + MAX_ENERGY + "）"), true);
            if (this.f_58857_ != null) {
                this.f_58857_.m_5594_(null, this.f_58858_, SoundEvents.f_11871_, SoundSource.BLOCKS, 0.5f, 1.0f);
            }
            return InteractionResult.SUCCESS;
        }
        
        // type stays null for any other held item, including an empty hand, and that skips the
        // summon branch.
        String type = null;
        if (stack.m_150930_(ExampleItems.CHILINGFU.get())) type = "red";
        else if (stack.m_150930_(ExampleItems.QINGLINGFU.get())) type = "blue";
        else if (stack.m_150930_(ExampleItems.CUILINGFU.get())) type = "green";
        
        // On the client side, or with less than SUMMON_COST energy, a held paper falls through to
        // the status message instead. Each summon uses exactly one paper.
        if (type != null && energy >= SUMMON_COST && this.f_58857_ != null && !this.f_58857_.f_46443_) {
            energy -= SUMMON_COST;
            this.m_6596_();
            stack.m_41774_(1);
            
            FulingEntity fuling = new FulingEntity(this.f_58857_, player, type);
            fuling.m_6034_(this.f_58858_.m_123341_() + 0.5, this.f_58858_.m_123342_() + 1.2, this.f_58858_.m_123343_() + 0.5);
            fuling.setOwner(player);
            this.f_58857_.m_7967_(fuling);
            this.f_58857_.m_5594_(null, this.f_58858_, SoundEvents.f_11863_, SoundSource.BLOCKS, 1.0f, 1.0f);
            player.m_5661_(Component.m_237113_(getSummonMessage(type)), true);
            return InteractionResult.SUCCESS;
        }
        
        player.m_5661_(Component.m_237113_("§7魂量：" + energy + "/" + MAX_ENERGY), true);
        // The status path also returns SUCCESS, so every click that reaches this method is
        // reported as handled.
        return InteractionResult.SUCCESS;
    }
    
    private String getSummonMessage(String type) {
        // Any type other than the three below maps to an empty message.
        return switch (type) {
            case "red" -> "§c赤焰燃，妖邪灭！";
            case "blue" -> "§9青云动，疾风破！";
            case "green" -> "§a翠木生，万物苏！";
            default -> "";
        };
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        // Written under the same key that m_142466_ reads back when the block entity is loaded.
        tag.m_128405_("Energy", energy);
    }
    
    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        energy = tag.m_128451_("Energy");
    }
}

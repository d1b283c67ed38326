/*
 * Makes a block open the talisman-making menu when used. On the server side the block hands a
 * TalismanMenuProvider to NetworkHooks.openScreen for the using player. The menu title is built
 * from this block's own m_7705_ string.
 */
package com.example.yuandao.block.custom;

import com.example.yuandao.gui.TalismanMenuProvider;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

/**
 * 制符台：右键打开制符界面。
 */
public class ZhifutaiBlock extends Block {
    public ZhifutaiBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * Opens nothing on the client side and nothing for a player that is not a ServerPlayer.
     */
    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // The menu is opened on the server, which tells the client to show its screen.
        if (!level.f_46443_ && player instanceof ServerPlayer serverPlayer) {
            // The title is made by Component.m_237115_, the same call TestWorld.text uses to
            // resolve language keys.
            NetworkHooks.openScreen(serverPlayer, new TalismanMenuProvider(Component.m_237115_(this.m_7705_())));
        }
        // The result passes on the same level flag that guards the open above, so each side
        // reports its own result for one use.
        return InteractionResult.m_19078_(level.f_46443_);
    }
}

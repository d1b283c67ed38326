package com.example.yuandao;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

import standin.host.Launcher;

/** The mod loaded through the stand-in launcher, and a fresh server level with the client's player in it. */
public final class TestWorld {
    public final ServerLevel level = new ServerLevel();
    public final LocalPlayer player;

    public TestWorld() {
        try {
            Launcher.load();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        player = new LocalPlayer(level, "Dev");
        level.m_7967_(player);
        Minecraft.m_91087_().f_91074_ = player;
        Minecraft.m_91087_().m_91152_(null);
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.tick();
        }
    }

    /** Puts a stack in the player's main hand and returns it. */
    public ItemStack hold(ItemLike item, int count) {
        ItemStack stack = new ItemStack(item, count);
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return stack;
    }

    public String lastMessage() {
        return player.messages.isEmpty() ? null : player.messages.get(player.messages.size() - 1).getString();
    }

    public static String text(String key) {
        return Component.m_237115_(key).getString();
    }
}

package com.example.yuandao.table;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.yuandao.TestWorld;
import com.example.yuandao.block.ExampleBlocks;
import com.example.yuandao.gui.TalismanScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/** A 制符台 used by the player, and the screen it opened driven by the mouse at positions relative to the panel. */
final class Table {
    /** The 280x250 panel centred in the 427x240 window screens open in. */
    static final int L = (427 - 280) / 2, T = (240 - 250) / 2;
    final TestWorld w = new TestWorld();
    final InteractionResult used;
    final TalismanScreen s;

    Table() {
        BlockPos pos = new BlockPos(0, 64, 0);
        w.level.setBlock(pos, ExampleBlocks.ZHIFUTAI_BLOCK.get().m_49966_());
        used = w.player.useItemOn(pos, Direction.UP, InteractionHand.MAIN_HAND);
        s = (TalismanScreen) Minecraft.m_91087_().screen;
    }

    /** What the screen shows in a slot: the client's copy of the menu. */
    ItemStack in(int slot) { return s.getMenu().f_38839_.get(slot).m_7993_(); }

    /** The server's menu, which the screen's clicks and buttons go to. */
    AbstractContainerMenu server() { return w.player.f_36096_; }

    /** A shift-click on a slot, as the client sends it. */
    void quick(int slot) {
        Minecraft.m_91087_().f_91072_.m_171799_(s.getMenu().f_38840_, slot, 0, ClickType.QUICK_MOVE, w.player);
    }

    void click(int x, int y) { s.m_6375_(L + x, T + y, 0); }

    void slot(int i) {
        Slot slot = s.getMenu().f_38839_.get(i);
        click(slot.f_40220_ + 8, slot.f_40221_ + 8);
    }

    /** Presses at the first point, drags through the others and lets go at the last. */
    void stroke(int... xy) {
        click(xy[0], xy[1]);
        for (int i = 2; i < xy.length; i += 2) {
            s.m_7979_(L + xy[i], T + xy[i + 1], 0, 0, 0);
        }
        s.m_6348_(L + xy[xy.length - 2], T + xy[xy.length - 1], 0);
    }

    /** Clicks 制符 and runs client ticks until the result slot fills. */
    ItemStack craft() throws InterruptedException {
        click(251, 179);
        long end = System.currentTimeMillis() + 10_000;
        while (in(2).m_41619_()) {
            assertTrue(System.currentTimeMillis() < end, "no result within 10 s");
            Minecraft.m_91087_().tick();
            Thread.sleep(20);
        }
        return in(2);
    }
}

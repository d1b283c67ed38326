package com.example.yuandao.table;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.yuandao.container.MenuTypeRegistry;
import com.example.yuandao.container.TalismanContainer;
import com.example.yuandao.item.ExampleItems;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class TableMenuTest {
    @Test
    void usingTheTableOpensTheTalismanMenuAndScreen() {
        Table t = new Table();
        assertEquals(InteractionResult.CONSUME, t.used);
        assertSame(MenuTypeRegistry.TALISMAN_CONTAINER.get(), t.s.getMenu().getType());
        assertEquals(39, t.s.getMenu().f_38839_.size());
    }

    @Test
    void slotsTakeOnlyTheirItemsQuickMoveAndClosingHandsTheInputsBack() {
        Table t = new Table();
        TalismanContainer m = t.s.getMenu();
        Player p = t.w.player;
        List<ItemStack> inv = p.m_150109_().f_35974_;
        inv.set(0, new ItemStack(ExampleItems.KONGFU.get(), 2));
        inv.set(1, new ItemStack(ExampleItems.ZHUSHA.get(), 3));
        m.m_150399_(30, 0, ClickType.PICKUP, p);
        m.m_150399_(1, 0, ClickType.PICKUP, p);
        m.m_150399_(2, 0, ClickType.PICKUP, p);
        assertTrue(t.in(1).m_41619_() && t.in(2).m_41619_(), "cinnabar and result slots refuse blank paper");
        m.m_150399_(0, 0, ClickType.PICKUP, p);
        m.m_150399_(31, 0, ClickType.PICKUP, p);
        m.m_150399_(1, 0, ClickType.PICKUP, p);
        assertEquals(3, t.in(1).m_41613_());

        m.f_38839_.get(2).m_5852_(new ItemStack(ExampleItems.POSUN.get()));
        m.m_150399_(2, 0, ClickType.PICKUP, p);
        assertSame(ExampleItems.POSUN.get(), m.getCarried().m_41720_());
        assertEquals(1, t.in(0).m_41613_());
        assertEquals(2, t.in(1).m_41613_());

        m.m_150399_(1, 0, ClickType.QUICK_MOVE, p);
        assertTrue(t.in(1).m_41619_());
        assertEquals(2, inv.get(8).m_41613_(), "to the player's slots, last first");
        m.m_150399_(38, 0, ClickType.QUICK_MOVE, p);
        assertEquals(2, t.in(1).m_41613_(), "past the blank slot into the cinnabar slot");

        m.m_150399_(32, 0, ClickType.PICKUP, p);
        for (int i = 1; i < 36; i++) {
            if (inv.get(i).m_41619_()) {
                inv.set(i, new ItemStack(Items.f_42516_, 64));
            }
        }
        t.s.m_7379_();
        assertNull(Minecraft.m_91087_().screen);
        assertSame(ExampleItems.KONGFU.get(), inv.get(0).m_41720_());
        List<ItemEntity> dropped = t.w.level.m_6443_(ItemEntity.class, p.m_20191_().m_82400_(3), e -> true);
        assertEquals(1, dropped.size());
        assertEquals(2, dropped.get(0).getItem().m_41613_());
        assertTrue(m.getCustomContainer().m_8020_(1).m_41619_());
    }
}

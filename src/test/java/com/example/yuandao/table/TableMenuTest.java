/*
 * Checks the TalismanContainer menu behind the table screen. Its 39 slots are 0 for blank paper, 1
 * for cinnabar and 2 for the result, with 30 to 38 showing the player's first nine inventory
 * slots. Clicks and shift-clicks on the client's menu are checked against the server's. Taking or
 * shift-moving a result spends one blank and one cinnabar. Closing takes a result still in its
 * slot, returns the inputs to the inventory and drops what does not fit.
 */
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
    void slotsTakeOnlyTheirItemsTakingOrMovingTheResultSpendsTheInputsAndClosingHandsThemBack() {
        Table t = new Table();
        Player p = t.w.player;
        List<ItemStack> inv = p.m_150109_().f_35974_;
        inv.set(0, new ItemStack(ExampleItems.KONGFU.get(), 4));
        inv.set(1, new ItemStack(ExampleItems.ZHUSHA.get(), 4));
        // Blank paper picked up from slot 30 is refused by the cinnabar and result slots and then
        // placed in slot 0; the cinnabar from slot 31 goes into slot 1.
        t.slot(30);
        t.slot(1);
        t.slot(2);
        assertTrue(t.in(1).m_41619_() && t.in(2).m_41619_(), "cinnabar and result slots refuse blank paper");
        t.slot(0);
        t.slot(31);
        t.slot(1);
        assertEquals(4, t.in(1).m_41613_());
        assertEquals(4, t.server().f_38839_.get(1).m_7993_().m_41613_(), "the clicks reach the server's menu");

        // The result is set straight into the server's slot 2 without any drawing, so only the
        // rules for taking it are exercised.
        t.server().f_38839_.get(2).m_5852_(new ItemStack(ExampleItems.POSUN.get()));
        t.slot(2);
        assertSame(ExampleItems.POSUN.get(), t.s.getMenu().getCarried().m_41720_());
        assertEquals(3, t.in(0).m_41613_());
        assertEquals(3, t.in(1).m_41613_());
        // Menu slot 32 is inventory slot 2, where the carried result is put down and the next
        // result joins it.
        t.slot(32);
        t.server().f_38839_.get(2).m_5852_(new ItemStack(ExampleItems.POSUN.get()));
        t.quick(2);
        assertEquals(2, inv.get(2).m_41613_(), "the result joins the one taken before");
        assertEquals(2, t.in(0).m_41613_(), "shift-clicking the result spends a blank");
        assertEquals(2, t.in(1).m_41613_());

        // Cinnabar shift-clicked out of slot 1 lands in inventory slot 8, the last of the first
        // nine. Shifting menu slot 38, that same slot, sends it past the blank slot back into slot
        // 1.
        t.quick(1);
        assertTrue(t.in(1).m_41619_());
        assertEquals(2, inv.get(8).m_41613_(), "to the player's slots, last first");
        t.quick(38);
        assertEquals(2, t.in(1).m_41613_(), "past the blank slot into the cinnabar slot");

        t.server().f_38839_.get(2).m_5852_(new ItemStack(ExampleItems.POSUN.get()));
        // Every empty inventory slot but 0 gets a full stack, so on closing the blank can only go
        // to slot 0 and the cinnabar has nowhere to go.
        for (int i = 1; i < 36; i++) {
            if (inv.get(i).m_41619_()) {
                inv.set(i, new ItemStack(Items.f_42516_, 64));
            }
        }
        TalismanContainer server = (TalismanContainer) t.server();
        // On close the result left in slot 2 is taken, spending a blank and a cinnabar (2 to 1
        // each) and joining inventory slot 2 (2 to 3). The last blank fills slot 0 and the one
        // cinnabar is dropped near the player.
        t.s.m_7379_();
        assertNull(Minecraft.m_91087_().screen);
        assertEquals(1, inv.get(0).m_41613_(), "a result left in its slot is taken: a blank is spent");
        assertSame(ExampleItems.KONGFU.get(), inv.get(0).m_41720_());
        assertEquals(3, inv.get(2).m_41613_());
        List<ItemEntity> dropped = t.w.level.m_6443_(ItemEntity.class, p.m_20191_().m_82400_(3), e -> true);
        assertEquals(1, dropped.size());
        assertEquals(1, dropped.get(0).getItem().m_41613_());
        assertTrue(server.getCustomContainer().m_8020_(1).m_41619_());
    }
}

/*
 * Drives the table screen through its refusals and through drawing. Without paper, and then
 * without a picked colour, both the canvas and the craft button refuse with a message. Picking a
 * colour with no cinnabar costs the player health, while with cinnabar it spends the cinnabar.
 * pixel renders the whole screen and reads one pixel in panel coordinates, which shows strokes in
 * red and the cleared canvas in 0xFF181818. Once crafting starts, clearing is refused and the
 * drawing stays.
 */
package com.example.yuandao.table;

import static com.example.yuandao.table.Table.L;
import static com.example.yuandao.table.Table.T;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.yuandao.item.ExampleItems;
import com.example.yuandao.util.AiConfigManager;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class DrawingTest {
    private static int pixel(Table t, int x, int y) {
        // A new 427x240 image on each call matches the window size Table.L and T are computed
        // from, so L + x, T + y lands on the panel pixel meant.
        GuiGraphics g = new GuiGraphics(427, 240);
        t.s.m_88315_(g, 0, 0, 0);
        return g.image.getRGB(L + x, T + y);
    }

    @Test
    void pickingTheColourDrawingAndClearingWithTheirRefusals() {
        AiConfigManager.setApiKey("");
        Table t = new Table();
        List<ItemStack> inv = t.w.player.m_150109_().f_35974_;
        inv.set(0, new ItemStack(ExampleItems.KONGFU.get()));
        inv.set(1, new ItemStack(ExampleItems.ZHUSHA.get()));
        // (100, 50) lies on the canvas and (251, 179) is the craft button; each is tried before
        // the condition it needs is met.
        t.click(100, 50);
        assertEquals("§c请先放入空符纸才能作画", t.w.lastMessage());
        t.click(251, 179);
        assertEquals("§c请放入空符纸", t.w.lastMessage());
        t.slot(30);
        t.slot(0);
        t.click(100, 50);
        assertEquals("§c请先点击取色（需要朱砂）", t.w.lastMessage());
        t.click(251, 179);
        assertEquals("§c请先取色", t.w.lastMessage());

        // The colour button with slot 1 still empty succeeds only at a cost in health, which is
        // then 6 and stays 6 after the later pick with cinnabar.
        t.click(25, 175);
        assertEquals("§c以血为墨！", t.w.lastMessage());
        assertEquals(6, t.w.player.m_21223_());
        t.slot(31);
        t.slot(1);
        t.click(25, 175);
        assertEquals("§a取色成功！", t.w.lastMessage());
        assertTrue(t.in(1).m_41619_());
        assertEquals(6, t.w.player.m_21223_());

        t.stroke(80, 40, 150, 40);
        // (115, 40) is the midpoint of the horizontal stroke from x 80 to 150.
        assertEquals(0xFFFF0000, pixel(t, 115, 40));
        t.stroke(200, 20, 200, 100);
        assertEquals(0xFFFF0000, pixel(t, 200, 60), "a vertical stroke shows whole");
        // (251, 157) is the clear button; the pixel on the stroke returns to the canvas colour.
        t.click(251, 157);
        assertEquals("§7画布已清空", t.w.lastMessage());
        assertEquals(0xFF181818, pixel(t, 115, 40));

        t.stroke(80, 40, 150, 40);
        t.click(251, 179);
        assertEquals("§e⚡ 开始感应", t.w.lastMessage());
        t.click(251, 157);
        assertEquals("§e符箓感应中，请稍后再操作...", t.w.lastMessage());
        assertEquals(0xFFFF0000, pixel(t, 115, 40), "the canvas is kept while the AI works");
        // After the screen closes, inventory slot 1 stays empty, so the cinnabar spent by the pick
        // is not handed back.
        t.s.m_7379_();
        assertTrue(inv.get(1).m_41619_(), "the server's menu spent the cinnabar too");
    }
}

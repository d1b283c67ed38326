/*
 * End-to-end tests of crafting at the table. ready puts two blanks and two cinnabar in the input
 * slots, picks the colour, and points AiConfigManager at a local HTTP server started once for the
 * class. Each test then draws strokes and calls craft, which runs client ticks until the result
 * slot fills. A dense square comes back as an enchanted DINGSHENFU4, a tall line as TIANLEI1 and a
 * wide band as FENGYUN2. An empty model, a failed connection or a silent socket each give POSUN
 * instead. The last test feeds answer strings to AiTalismanUtil's parsers directly.
 */
package com.example.yuandao.table;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.yuandao.item.ExampleItems;
import com.example.yuandao.util.AiConfigManager;
import com.example.yuandao.util.AiTalismanUtil;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.ServerSocket;

import net.minecraft.client.Minecraft;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.ai.AiVisionServer;

class CraftTest {
    private static HttpServer ai;

    @BeforeAll
    static void startAi() throws Exception { ai = AiVisionServer.start(0); }

    @AfterAll
    static void stopAi() { ai.stop(0); }

    /** A table with two blanks and cinnabar, the colour picked, the AI set to the stand-in with this key and model. */
    private static Table ready(String key, String model) {
        // These static setters run again for every table, so a URL changed by one test does not
        // carry into the next.
        AiConfigManager.setApiUrl("http://127.0.0.1:" + ai.getAddress().getPort() + "/api/v3/responses");
        AiConfigManager.setApiKey(key);
        AiConfigManager.setModel(model);
        Table t = new Table();
        t.w.player.m_150109_().f_35974_.set(0, new ItemStack(ExampleItems.KONGFU.get(), 2));
        t.w.player.m_150109_().f_35974_.set(1, new ItemStack(ExampleItems.ZHUSHA.get(), 2));
        // Menu slots 30 and 31 show the player's first two inventory slots; each click picks a
        // stack up and the next puts it down, blanks into slot 0 and cinnabar into slot 1.
        t.slot(30);
        t.slot(0);
        t.slot(31);
        t.slot(1);
        // (25, 175) is the colour button; with cinnabar present the pick succeeds, as checked in
        // the drawing test.
        t.click(25, 175);
        return t;
    }

    /** A square 100 wide and high filled with rows 5 apart: much ink. */
    private static final int[] SQUARE = new int[84];

    static {
        for (int i = 0; i < 84; i += 2) {
            // Builds one path of 42 points as x,y pairs. x runs 80, 180, 180, 80, 80, 180… because
            // (i/2 + i/4) alternates in pairs, and y climbs 5 every two points, from 15 up to 115
            // at i=82. The path is 21 rows 100 wide joined at alternate ends.
            SQUARE[i] = (i / 2 + i / 4) % 2 == 0 ? 80 : 180;
            SQUARE[i + 1] = 15 + 5 * (i / 4);
        }
    }

    @Test
    void aDenseSquareBecomesACursedTopRankDingShenFu() throws Exception {
        Table t = ready("test-key", "vision");
        t.stroke(SQUARE);
        ItemStack result = t.craft();
        assertSame(ExampleItems.DINGSHENFU4.get(), result.m_41720_());
        assertTrue(EnchantmentHelper.m_44831_(result).containsKey(Enchantments.f_44975_));
        assertEquals(1, t.in(0).m_41613_());
        assertEquals("§3🌀 制符成功：极品定身符！", t.w.lastMessage());
        // Clicking the result slot picks the result up, and both input slots are empty afterward.
        t.slot(2);
        ItemStack taken = t.s.getMenu().getCarried();
        assertSame(ExampleItems.DINGSHENFU4.get(), taken.m_41720_(), "the server's menu holds the result");
        assertTrue(EnchantmentHelper.m_44831_(taken).containsKey(Enchantments.f_44975_));
        assertTrue(t.in(0).m_41619_() && t.in(1).m_41619_());
    }

    @Test
    void tallAndWideDrawingsGiveTianLeiAndFengYunByRank() throws Exception {
        Table t = ready("test-key", "vision");
        t.stroke(100, 15, 100, 115);
        assertSame(ExampleItems.TIANLEI1.get(), t.craft().m_41720_());
        t = ready("test-key", "vision");
        // Six points trace a band 160 wide and 10 high, which comes back as FENGYUN2.
        t.stroke(60, 20, 220, 20, 220, 25, 60, 25, 60, 30, 220, 30);
        assertSame(ExampleItems.FENGYUN2.get(), t.craft().m_41720_());
    }

    @Test
    void noModelOrAFailedCallGivesBrokenPaper() throws Exception {
        Table t = ready("test-key", "");
        t.stroke(SQUARE);
        // With an empty model the craft still ends in POSUN, and one of the two blanks is gone.
        assertSame(ExampleItems.POSUN.get(), t.craft().m_41720_());
        assertEquals(1, t.in(0).m_41613_());
        // The result slot already holds the broken paper, so pressing craft again is refused.
        t.click(251, 179);
        assertEquals("§c成品槽已满", t.w.lastMessage());

        t = ready("test-key", "vision");
        // Changing the URL after ready points the request at port 1 on loopback; that failure
        // gives POSUN with its own message.
        AiConfigManager.setApiUrl("http://127.0.0.1:1/api/v3/responses");
        t.stroke(SQUARE);
        assertSame(ExampleItems.POSUN.get(), t.craft().m_41720_());
        assertEquals("§8绘制失败，只得到一张破损符纸", t.w.lastMessage());
    }

    @Test
    void aServiceThatNeverAnswersGivesBrokenPaperAfterSixtyPolls() throws Exception {
        // The socket is bound with a backlog of 1 but accept is never called. A connection can
        // queue but never gets a reply, so only the 60-second limit ends the craft.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Table t = ready("test-key", "vision");
            AiConfigManager.setApiUrl("http://127.0.0.1:" + silent.getLocalPort() + "/");
            t.stroke(SQUARE);
            t.click(251, 179);
            // Polls client ticks for up to 70 s, past the 60 s the message names; craft is not
            // used here because its own limit is 10 s.
            for (long end = System.currentTimeMillis() + 70_000; t.in(2).m_41619_() && System.currentTimeMillis() < end; ) {
                Minecraft.m_91087_().tick();
                Thread.sleep(50);
            }
            assertSame(ExampleItems.POSUN.get(), t.in(2).m_41720_());
            assertEquals(1, t.in(0).m_41613_());
            assertEquals("§c制符超时（60秒），生成破损符纸", t.w.lastMessage());
        }
    }

    @Test
    void answersAreReadForAKnownKindAndRankOnly() {
        // The kind follows 品类 and the rank follows 品阶, and trailing text is ignored. An unknown
        // kind such as 火球符 falls back to 破损符纸; a missing or unknown rank, or one without its
        // label, gives 破损.
        assertEquals("风云符", AiTalismanUtil.parseCategory("品类：风云符 品阶：极品 多余"));
        assertEquals("极品", AiTalismanUtil.parseRank("品类：风云符 品阶：极品 多余"));
        assertEquals("破损符纸", AiTalismanUtil.parseCategory("品类：火球符 品阶：上品"));
        assertEquals("破损符纸", AiTalismanUtil.parseCategory("品类：天雷符"));
        assertEquals("破损", AiTalismanUtil.parseRank("品类：天雷符 品阶：神品"));
        assertEquals("破损", AiTalismanUtil.parseRank("天雷符 上品"));
    }
}

/*
 * Runs a container screen where the player draws red strokes on a canvas and crafts them, with one
 * blank paper, into a talisman item chosen from the text answer of AiTalismanUtil.getAiResult.
 * Mouse press, drag and release build point lists. The background pass paints those lists pixel by
 * pixel, and makeTalisman rasterises the same lists into a white 170x120 image. That image is sent
 * off on a new thread while a daemon Timer polls once a second. The Timer hands a finished answer,
 * or a timeout after 60 ticks, to the f_96541_.execute queue, so that slot changes happen on the
 * main thread. The volatile fields are the state shared by those three threads. isAiProcessing
 * locks drawing, colour picking, clearing and slot clicks until a craft settles.
 */
package com.example.yuandao.gui;

import com.example.yuandao.container.TalismanContainer;
import com.example.yuandao.item.ExampleItems;
import com.example.yuandao.util.AiTalismanUtil;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

/**
 * Every drawn offset, button position and hit test below is relative to the panel corner f_97735_,
 * f_97736_.
 */
public class TalismanScreen extends AbstractContainerScreen<TalismanContainer> {

    private static final int GUI_WIDTH  = 280;
    private static final int GUI_HEIGHT = 250;

    /**
     * Canvas rectangle inside the panel. Stroke points are stored relative to its corner, so with
     * the inclusive hit tests a point's x spans 0 to 170 and its y spans 0 to 120.
     */
    private static final int CANVAS_X  = 55;
    private static final int CANVAS_Y  = 10;
    private static final int CANVAS_W  = 170;
    private static final int CANVAS_H  = 120;

    /**
     * Mutable pixel coordinate relative to the canvas corner.
     */
    static class Point {
        int x;
        int y;

        Point(int x, int y) {
            this.x = x;
            this.y = y;
        }
    }

    /**
     * Finished strokes in drawing order, one point list per press, drag and release. The on-screen
     * renderer and the image rasteriser both read them, and they are cleared after each settled
     * craft or by the clear button.
     */
    private final List<List<Point>> lines = new ArrayList<>();
    /**
     * The stroke under way, or null between strokes; it joins lines only on release.
     */
    private List<Point> currentLine;
    private boolean isDrawing = false;

    /**
     * 0 means no ink picked yet: drawing, stroke rendering and crafting all refuse while it is 0,
     * and both ways of picking set opaque red.
     */
    private int brushColor = 0;
    /**
     * Written from the render, worker and timer threads. isAiProcessing gates the UI, and
     * aiCompleted tells the poller that cachedAiResult holds an answer.
     */
    private volatile boolean isAiProcessing = false;
    private volatile boolean aiCompleted = false;
    private volatile String cachedAiResult = null;
    // Counts crafts, so a thread still running for an earlier, timed-out craft publishes nothing.
    private volatile int craftId = 0;
    /**
     * Poller of the current craft; the old one is cancelled before a new craft replaces it, and it
     * is also cancelled on close.
     */
    private Timer checkTimer = null;

    public TalismanScreen(TalismanContainer container, Inventory inv, Component title) {
        super(container, inv, title);
        this.f_97726_ = GUI_WIDTH;
        this.f_97727_ = GUI_HEIGHT;
    }

    private int getColorFromZhusha() {
        // 朱砂固定为不透明红色 0xFFFF0000，避免与透明黑色0混淆
        return 0xFFFF0000;
    }

    /**
     * 判断空符槽（槽0）中是否放有空符纸
     */
    private boolean hasBlankTalisman() {
        // 检查空符槽（槽0）
        Slot blankSlot = this.f_97732_.f_38839_.get(TalismanContainer.SLOT_BLANK);
        // True only when slot SLOT_BLANK holds a stack of the KONGFU item; any other item there
        // does not count.
        return blankSlot.m_6657_() && blankSlot.m_7993_().m_150930_(ExampleItems.KONGFU.get());
    }

    /**
     * 根据AI结果的品类和品阶消耗一张空符纸，并把成品放入结果槽。
     */
    private void processAiResult(String aiResult) {
        // Runs on the main thread. The blank is checked again because it may have been taken out
        // during the wait; if it is gone no item is made, and finally still clears both flags.
        try {
            System.out.println("[AI] 处理结果: " + aiResult);

            Slot blankSlot = this.f_97732_.f_38839_.get(TalismanContainer.SLOT_BLANK);
            Slot resultSlot = this.f_97732_.f_38839_.get(TalismanContainer.SLOT_RESULT);

            if (!hasBlankTalisman()) {
                this.f_96541_.f_91074_.m_213846_(Component.m_237113_("§c空符纸已消失，制符失败"));
                this.isAiProcessing = false;
                return;
            }

            // The category picks the item family and the rank picks the tier: 极品, 上品, 中品 and 下品
            // map to items 4, 3, 2 and 1, any other rank gives POSUN, and an unrecognised category
            // also gives POSUN.
            String category = AiTalismanUtil.parseCategory(aiResult);
            String rank = AiTalismanUtil.parseRank(aiResult);
            System.out.println("[AI] 品类: " + category + ", 品阶: " + rank);

            // The blank is spent before the result is built, so every branch below, POSUN
            // included, costs one paper.
            blankSlot.m_6201_(1);

            ItemStack result;
            if ("天雷符".equals(category)) {
                result = switch (rank) {
                    case "极品" -> new ItemStack(ExampleItems.TIANLEI4.get());
                    case "上品" -> new ItemStack(ExampleItems.TIANLEI3.get());
                    case "中品" -> new ItemStack(ExampleItems.TIANLEI2.get());
                    case "下品" -> new ItemStack(ExampleItems.TIANLEI1.get());
                    default     -> new ItemStack(ExampleItems.POSUN.get());
                };
                this.f_96541_.f_91074_.m_213846_(Component.m_237113_("§e⚡ 制符成功：" + rank + "天雷符！"));
            } else if ("风云符".equals(category)) {
                result = switch (rank) {
                    case "极品" -> new ItemStack(ExampleItems.FENGYUN4.get());
                    case "上品" -> new ItemStack(ExampleItems.FENGYUN3.get());
                    case "中品" -> new ItemStack(ExampleItems.FENGYUN2.get());
                    case "下品" -> new ItemStack(ExampleItems.FENGYUN1.get());
                    default     -> new ItemStack(ExampleItems.POSUN.get());
                };
                this.f_96541_.f_91074_.m_213846_(Component.m_237113_("§b🌪️ 制符成功：" + rank + "风云符！"));
            } else if ("定身符".equals(category)) {
                // 极品定身符附魔绑定诅咒
                if ("极品".equals(rank)) {
                    // The top-rank item gets an Enchantments list holding one binding_curse entry
                    // at level 1, written into the compound from m_41784_.
                    result = new ItemStack(ExampleItems.DINGSHENFU4.get());
                    CompoundTag nbt = result.m_41784_();
                    ListTag enchantments = new ListTag();
                    CompoundTag enchTag = new CompoundTag();
                    enchTag.m_128359_("id", "minecraft:binding_curse");
                    enchTag.m_128376_("lvl", (short) 1);
                    enchantments.add(enchTag);
                    nbt.m_128365_("Enchantments", enchantments);
                } else {
                    result = switch (rank) {
                        case "上品" -> new ItemStack(ExampleItems.DINGSHENFU3.get());
                        case "中品" -> new ItemStack(ExampleItems.DINGSHENFU2.get());
                        case "下品" -> new ItemStack(ExampleItems.DINGSHENFU1.get());
                        default     -> new ItemStack(ExampleItems.POSUN.get());
                    };
                }
                this.f_96541_.f_91074_.m_213846_(Component.m_237113_("§3🌀 制符成功：" + rank + "定身符！"));
            } else {
                result = new ItemStack(ExampleItems.POSUN.get());
                this.f_96541_.f_91074_.m_213846_(Component.m_237113_("§8绘制失败，只得到一张破损符纸"));
            }

            // This overwrites slot 2; makeTalisman only starts when that slot is empty. The server's
            // menu spends its blank and takes the same result by the button.
            resultSlot.m_5852_(result);
            // resultButton encodes the stack as a button id for m_105208_, the same channel the
            // colour button uses.
            this.f_96541_.f_91072_.m_105208_(this.f_97732_.f_38840_, TalismanContainer.resultButton(result));

            // 清画板状态
            this.lines.clear();
            // Strokes and ink are reset, so the next craft needs new strokes and a new colour
            // pick.
            this.brushColor = 0;

        } catch (Exception e) {
            // Whether the blank was already spent here depends on whether the exception came
            // before or after the slot shrink.
            e.printStackTrace();
            this.f_96541_.f_91074_.m_213846_(Component.m_237113_("§c制符结果解析失败"));
        } finally {
            // try-finally：无论成功失败都重置，不会永久卡死
            this.isAiProcessing = false;
            this.aiCompleted = false;
        }
    }

    /**
     * Guards in order: a craft in flight, no blank, a full result slot, no ink. Each failure only
     * posts a message and changes no state.
     */
    private void makeTalisman() {
        if (this.isAiProcessing) {
            this.f_96541_.f_91074_.m_213846_(Component.m_237113_("§e符箓正在感应中，请稍后再试..."));
            return;
        }

        Slot blankSlot  = this.f_97732_.f_38839_.get(TalismanContainer.SLOT_BLANK);
        Slot resultSlot = this.f_97732_.f_38839_.get(TalismanContainer.SLOT_RESULT);

        if (!hasBlankTalisman()) {
            this.f_96541_.f_91074_.m_213846_(Component.m_237113_("§c请放入空符纸"));
            return;
        }
        if (resultSlot.m_6657_()) {
            this.f_96541_.f_91074_.m_213846_(Component.m_237113_("§c成品槽已满"));
            return;
        }
        if (this.brushColor == 0) {
            this.f_96541_.f_91074_.m_213846_(Component.m_237113_("§c请先取色"));
            return;
        }

        // Set before the worker starts, so a second press is refused at once and no stale answer
        // survives.
        this.isAiProcessing = true;
        this.aiCompleted = false;
        this.cachedAiResult = null;
        this.f_96541_.f_91074_.m_213846_(Component.m_237113_("§e⚡ 开始感应"));

        // Rasterised on the calling thread, so the worker gets a finished image and never reads
        // lines. new Color(int) drops the alpha byte, so 0xFFFF0000 draws as plain red over white.
        BufferedImage image = new BufferedImage(CANVAS_W, CANVAS_H, BufferedImage.TYPE_INT_RGB);
        Graphics2D g2d = image.createGraphics();
        g2d.setColor(Color.WHITE);
        g2d.fillRect(0, 0, CANVAS_W, CANVAS_H);
        g2d.setColor(new Color(this.brushColor));
        g2d.setStroke(new BasicStroke(3));
        // Each stroke becomes segments between consecutive points, so a one-point stroke draws
        // nothing.
        for (List<Point> points : this.lines) {
            for (int i = 1; i < points.size(); i++) {
                Point p1 = points.get(i - 1);
                Point p2 = points.get(i);
                g2d.drawLine(p1.x, p1.y, p2.x, p2.y);
            }
        }
        g2d.dispose();

        // 在后台线程调用AI，避免阻塞Minecraft渲染线程导致游戏卡死
        int id = ++this.craftId;
        // The captured id is compared with craftId after the call, so a worker from an older craft
        // returns without touching the shared fields. cachedAiResult is written before
        // aiCompleted, so the poller never sees completion without a result.
        new Thread(() -> {
            try {
                String base64 = AiTalismanUtil.imgToBase64(image);
                String result = AiTalismanUtil.getAiResult(base64);
                if (id != this.craftId) return;
                this.cachedAiResult = result;
                this.aiCompleted = true;
            } catch (Exception e) {
                e.printStackTrace();
                // On any failure a fixed fallback text is cached before completion is set, so the
                // poller still sees a result and processAiResult still settles the blank paper.
                if (id != this.craftId) return;
                this.cachedAiResult = "品类：破损符纸 品阶：破损";
                this.aiCompleted = true;
            }
        }).start();

        // 启动Timer轮询（最多60秒）
        if (this.checkTimer != null) {
            // At most one poller runs; the previous craft's timer is stopped first.
            this.checkTimer.cancel();
        }
        this.checkTimer = new Timer(true); // true = daemon线程，不阻止游戏退出
        // The first check comes after 1000 ms and then one comes every 1000 ms, so the 60th tick
        // lands about 60 seconds in. checkCount belongs to this task alone.
        this.checkTimer.scheduleAtFixedRate(new TimerTask() {
            int checkCount = 0;

            @Override
            public void run() {
                // Stops once something else has cleared the flag.
                if (!isAiProcessing) {
                    checkTimer.cancel();
                    return;
                }

                checkCount++;
                // 显示感应进度（每秒更新）
                int finalCount = checkCount;
                // finalCount freezes this tick's number for the lambda, which runs later on the
                // main thread.
                f_96541_.execute(() -> f_96541_.f_91074_.m_213846_(
                        Component.m_237113_("§6[" + finalCount + "/60]感应中...")
                ));

                // Checked after the progress message, so a finished answer still shows one last
                // count.
                if (aiCompleted) {
                    // AI完成，安全切回主线程处理结果
                    checkTimer.cancel();
                    f_96541_.execute(() -> processAiResult(cachedAiResult));
                } else if (checkCount >= 60) {
                    // 60秒仍无结果，切回主线程执行超时处理，重置isAiProcessing=false
                    checkTimer.cancel();
                    // The timeout settles like processAiResult: it spends a blank if one is still
                    // present, overwrites the result slot with POSUN, sends resultButton, clears
                    // strokes and ink, and drops both flags.
                    f_96541_.execute(() -> {
                        f_96541_.f_91074_.m_213846_(Component.m_237113_("§c制符超时（60秒），生成破损符纸"));
                        Slot blankSlotTimeout = f_97732_.f_38839_.get(TalismanContainer.SLOT_BLANK);
                        Slot resultSlotTimeout = f_97732_.f_38839_.get(TalismanContainer.SLOT_RESULT);
                        // 超时也消耗原空符，保持和成功/失败结算一致
                        if (hasBlankTalisman()) {
                            blankSlotTimeout.m_6201_(1);
                        }
                        resultSlotTimeout.m_5852_(new ItemStack(ExampleItems.POSUN.get()));
                        f_96541_.f_91072_.m_105208_(f_97732_.f_38840_, TalismanContainer.resultButton(resultSlotTimeout.m_7993_()));
                        lines.clear();
                        brushColor = 0;
                        isAiProcessing = false;
                        aiCompleted = false;
                    });
                }
            }
        }, 1000, 1000); // 每1000ms检查一次
    }

    /**
     * Recentres the panel and rebuilds the three buttons; with f_96543_ at 480, f_97735_ is (480 -
     * 280) / 2 = 100.
     */
    @Override
    protected void m_7856_() {
        super.m_7856_();

        this.f_97735_ = (this.f_96543_ - GUI_WIDTH) / 2;
        this.f_97736_ = (this.f_96544_ - GUI_HEIGHT) / 2;

        // Each button is an anonymous AbstractButton with no narration and false from m_93696_.
        AbstractButton pickColorBtn = new AbstractButton(
                this.f_97735_ + 5, this.f_97736_ + 166, 40, 18,
                Component.m_237113_("取色")) {
            @Override
            public void m_5691_() {
                // Ignored while a craft is pending, so the ink cannot change mid-craft.
                if (isAiProcessing) return;

                Slot zhushaSlot = f_97732_.f_38839_.get(TalismanContainer.SLOT_ZHUSHA);
                // Any stack in SLOT_ZHUSHA counts, since unlike hasBlankTalisman the item type is
                // not checked. Both branches set the same red, so they differ only in what is
                // spent.
                if (zhushaSlot.m_6657_()) {
                    brushColor = getColorFromZhusha();
                    zhushaSlot.m_6201_(1);
                    f_96541_.f_91074_.m_213846_(Component.m_237113_("§a取色成功！"));
                } else {
                    // 以血为墨：没朱砂可以用血取色，代价是掉血
                    brushColor = 0xFFFF0000; // 血色
                    f_96541_.f_91074_.m_213846_(Component.m_237113_("§c以血为墨！"));
                }
                // The server's menu spends the same cinnabar, or the health when there is none.
                f_96541_.f_91072_.m_105208_(f_97732_.f_38840_, TalismanContainer.BUTTON_PICK_COLOR);
            }

            @Override
            protected void m_168797_(NarrationElementOutput output) {}

            @Override
            public boolean m_93696_() {
                return false;
            }

            @Override
            public void m_93692_(boolean focused) {}
        };
        this.m_142416_(pickColorBtn);

        AbstractButton clearBtn = new AbstractButton(
                this.f_97735_ + 231, this.f_97736_ + 148, 40, 18,
                Component.m_237113_("清空")) {
            @Override
            public void m_5691_() {
                // AI处理中不能清空
                if (isAiProcessing) return;
                // Drops finished strokes and the one in progress, but keeps the ink, so drawing
                // can resume without a new pick.
                lines.clear();
                currentLine = null;
                f_96541_.f_91074_.m_213846_(Component.m_237113_("§7画布已清空"));
            }

            @Override
            protected void m_168797_(NarrationElementOutput output) {}

            @Override
            public boolean m_93696_() {
                return false;
            }

            @Override
            public void m_93692_(boolean focused) {}
        };
        this.m_142416_(clearBtn);

        AbstractButton makeBtn = new AbstractButton(
                this.f_97735_ + 231, this.f_97736_ + 170, 40, 18,
                Component.m_237113_("制符")) {
            @Override
            public void m_5691_() {
                // All checks live in makeTalisman, so this button has no guard of its own.
                makeTalisman();
            }

            @Override
            protected void m_168797_(NarrationElementOutput output) {}

            @Override
            public boolean m_93696_() {
                return false;
            }

            @Override
            public void m_93692_(boolean focused) {}
        };
        this.m_142416_(makeBtn);
    }

    @Override
    public boolean m_6375_(double mx, double my, int btn) {
        // Every click is consumed during a craft, slot clicks on this screen included.
        if (this.isAiProcessing) {
            this.f_96541_.f_91074_.m_213846_(Component.m_237113_("§e符箓感应中，请稍后再操作..."));
            return true;
        }

        // Coordinates are truncated, then made panel-relative: with f_97735_ at 100 and mx at
        // 160.7, relX is 60, inside the canvas, and the stored x is 60 - 55 = 5.
        int relX = (int) mx - this.f_97735_;
        int relY = (int) my - this.f_97736_;

        if (relX >= CANVAS_X && relX <= CANVAS_X + CANVAS_W
                && relY >= CANVAS_Y && relY <= CANVAS_Y + CANVAS_H) {
            // Refusals return true, so the click never reaches slot handling.
            if (!hasBlankTalisman()) {
                this.f_96541_.f_91074_.m_213846_(Component.m_237113_("§c请先放入空符纸才能作画"));
                return true;
            }
            if (this.brushColor == 0) {
                this.f_96541_.f_91074_.m_213846_(Component.m_237113_("§c请先点击取色（需要朱砂）"));
                return true;
            }
            // Only the left button starts a stroke; other buttons inside the canvas are swallowed.
            if (btn == 0) {
                this.isDrawing = true;
                this.currentLine = new ArrayList<>();
                this.currentLine.add(new Point(relX - CANVAS_X, relY - CANVAS_Y));
                return true;
            }
            return true;
        }

        // Slot hits are tested by hand on a 16-pixel square, and the click is sent to the server
        // as PICKUP with the same mouse button.
        for (int i = 0; i < this.f_97732_.f_38839_.size(); i++) {
            // The first slot whose square contains the point wins; if none does, the parent
            // handler gets the click.
            Slot slot = this.f_97732_.f_38839_.get(i);
            int sx = this.f_97735_ + slot.f_40220_;
            int sy = this.f_97736_ + slot.f_40221_;
            if (mx >= sx && mx <= sx + 16 && my >= sy && my <= sy + 16) {
                this.m_6597_(slot, i, btn, ClickType.PICKUP);
                return true;
            }
        }

        return super.m_6375_(mx, my, btn);
    }

    @Override
    public void m_7379_() {
        // 窗口关闭时重置AI状态并停止轮询
        this.isAiProcessing = false;
        // A worker already started keeps running, but once the poller is cancelled nothing here
        // turns its answer into an item.
        if (this.checkTimer != null) {
            this.checkTimer.cancel();
        }
        super.m_7379_();
    }

    @Override
    public boolean m_7979_(double mx, double my, int btn, double dx, double dy) {
        if (this.isAiProcessing) return false;
        // Points are added only while a stroke opened by a press is under way and the ink and
        // blank checks still pass. A drag outside the canvas adds nothing, so re-entering joins
        // the last inside point by a straight segment.
        if (this.isDrawing && this.currentLine != null && this.brushColor != 0 && hasBlankTalisman()) {
            int relX = (int) mx - this.f_97735_;
            int relY = (int) my - this.f_97736_;
            if (relX >= CANVAS_X && relX <= CANVAS_X + CANVAS_W
                    && relY >= CANVAS_Y && relY <= CANVAS_Y + CANVAS_H) {
                this.currentLine.add(new Point(relX - CANVAS_X, relY - CANVAS_Y));
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean m_6348_(double mx, double my, int btn) {
        // Only a left release closes the stroke. The press always added one point, so the stroke
        // is kept even with no drag, though a single point renders nothing.
        if (this.isDrawing && btn == 0) {
            this.isDrawing = false;
            if (this.currentLine != null && !this.currentLine.isEmpty()) {
                this.lines.add(this.currentLine);
            }
            this.currentLine = null;
            return true;
        }
        return false;
    }

    /**
     * Paint order matters: panel, canvas, strokes, separator, bottom strip, all slot frames, and
     * last the three lighter frames at the fixed offsets (18,70), (18,148) and (246,70).
     */
    @Override
    protected void m_7286_(GuiGraphics g, float partialTick, int mx, int my) {
        // GUI背景
        g.m_280509_(this.f_97735_, this.f_97736_,
                this.f_97735_ + GUI_WIDTH, this.f_97736_ + GUI_HEIGHT,
                0xFF2B2B2B);
        g.m_280637_(this.f_97735_, this.f_97736_, GUI_WIDTH, GUI_HEIGHT, 0xFF888888);

        // 画布区域
        int cx = this.f_97735_ + CANVAS_X;
        int cy = this.f_97736_ + CANVAS_Y;
        g.m_280509_(cx, cy, cx + CANVAS_W, cy + CANVAS_H, 0xFF181818);
        g.m_280637_(cx, cy, CANVAS_W, CANVAS_H, 0xFF555555);

        // 绘制绘画线条
        for (List<Point> line : this.lines) {
            drawLine(g, cx, cy, line);
        }
        // The stroke in progress is drawn too, so it shows while dragging.
        if (this.currentLine != null) {
            drawLine(g, cx, cy, this.currentLine);
        }

        // 分隔线
        g.m_280509_(this.f_97735_ + 10, this.f_97736_ + 140,
                this.f_97735_ + GUI_WIDTH - 10, this.f_97736_ + 141, 0xFF444444);

        // 底部色条
        g.m_280509_(this.f_97735_, this.f_97736_ + 235,
                this.f_97735_ + GUI_WIDTH, this.f_97736_ + GUI_HEIGHT, 0xFF1A1A1A);

        // 所有槽位背景
        for (Slot slot : this.f_97732_.f_38839_) {
            int x = this.f_97735_ + slot.f_40220_;
            int y = this.f_97736_ + slot.f_40221_;
            // An 18-pixel frame around each 16-pixel slot square at the slot's own offset.
            g.m_280509_(x - 1, y - 1, x + 17, y + 17, 0xFF3B3B3B);
            g.m_280509_(x, y, x + 16, y + 16, 0xFF2B2B2B);
            g.m_280637_(x - 1, y - 1, 18, 18, 0xFF555555);
        }

        // 空符槽边框（浅灰色标识）
        int blankX = this.f_97735_ + 18;
        int blankY = this.f_97736_ + 70;
        g.m_280509_(blankX - 1, blankY - 1, blankX + 17, blankY + 17, 0xFF3B3B3B);
        g.m_280509_(blankX, blankY, blankX + 16, blankY + 16, 0xFF2B2B2B);
        g.m_280637_(blankX - 1, blankY - 1, 18, 18, 0xFFAAAAAA);

        // 朱砂槽边框（浅灰色标识）
        int zhushaX = this.f_97735_ + 18;
        int zhushaY = this.f_97736_ + 148;
        g.m_280509_(zhushaX - 1, zhushaY - 1, zhushaX + 17, zhushaY + 17, 0xFF3B3B3B);
        g.m_280509_(zhushaX, zhushaY, zhushaX + 16, zhushaY + 16, 0xFF2B2B2B);
        g.m_280637_(zhushaX - 1, zhushaY - 1, 18, 18, 0xFFAAAAAA);

        // 成品槽边框（和空符/朱砂同样的浅灰色标识）
        int resX = this.f_97735_ + 246;
        int resY = this.f_97736_ + 70;
        g.m_280509_(resX - 1, resY - 1, resX + 17, resY + 17, 0xFF3B3B3B);
        g.m_280509_(resX, resY, resX + 16, resY + 16, 0xFF2B2B2B);
        g.m_280637_(resX - 1, resY - 1, 18, 18, 0xFFAAAAAA);
    }

    private void drawLine(GuiGraphics g, int cx, int cy, List<Point> line) {
        // Nothing is drawn until ink is picked.
        if (this.brushColor == 0) return;
        for (int i = 1; i < line.size(); i++) {
            Point p1 = line.get(i - 1);
            Point p2 = line.get(i);
            // One step per pixel along the longer axis, each two pixels tall, so every segment
            // shows whole whatever its direction.
            int steps = Math.max(1, Math.max(Math.abs(p2.x - p1.x), Math.abs(p2.y - p1.y)));
            for (int s = 0; s <= steps; s++) {
                int x = cx + p1.x + (p2.x - p1.x) * s / steps;
                int y = cy + p1.y + (p2.y - p1.y) * s / steps;
                g.m_280509_(x, y, x + 1, y + 2, this.brushColor);
            }
        }
    }

    @Override
    protected void m_280003_(GuiGraphics g, int mx, int my) {
        // Labels are drawn relative to the panel: above the blank and result slots, and the arrow
        // between the canvas and the result.
        g.m_280488_(this.f_96547_, "空符", 18, 45, 0xFF999999);
        g.m_280488_(this.f_96547_, "成品", 248, 45, 0xFF999999);
        g.m_280488_(this.f_96547_, "➡", 225, 75, 0xFFDDDDDD);
    }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float partialTick) {
        super.m_88315_(g, mx, my, partialTick);
        this.m_280072_(g, mx, my);
        // The pending notice is drawn after the parent render, at panel offset (100,140), over the
        // separator line.
        if (this.isAiProcessing) {
            int tx = this.f_97735_ + 100;
            int ty = this.f_97736_ + 140;
            g.m_280488_(this.f_96547_, "§e 符箓法则感应中...", tx, ty, 0xFFE0E0E0);
        }
    }

    /**
     * Returns false whatever the craft state.
     */
    @Override
    public boolean m_7043_() {
        return false;
    }

}

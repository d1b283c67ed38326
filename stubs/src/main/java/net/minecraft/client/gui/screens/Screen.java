// Stand-in for Minecraft 1.20.1 (stubs/, not the real game): a screen: its widgets, the input it passes to them, drawing and closing.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public abstract class Screen implements GuiEventListener {
    /** Host-side: whether the player holds shift. */
    public static boolean shiftDown;
    protected final Component f_96539_;
    public Minecraft f_96541_;
    public int f_96543_;
    public int f_96544_;
    protected Font f_96547_;
    private final List<AbstractWidget> widgets = new ArrayList<>();
    private GuiEventListener focused;

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    /** Host-side: the client opens the screen at a size. */
    public final void init(Minecraft minecraft, int width, int height) {
        f_96541_ = minecraft;
        f_96547_ = new Font();
        f_96543_ = width;
        f_96544_ = height;
        widgets.clear();
        m_7856_();
    }

    protected void m_7856_() { }

    protected <T extends AbstractWidget> T m_142416_(T widget) {
        widgets.add(widget);
        return widget;
    }

    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        widgets.forEach(w -> w.m_88315_(g, mouseX, mouseY, partialTick));
    }

    /**
     * A flat fill here; the game draws a gradient over a world, or a textured backdrop without
     * one.
     */
    public void m_280273_(GuiGraphics g) { g.m_280509_(0, 0, f_96543_, f_96544_, 0xC0101010); }

    public void m_7379_() { f_96541_.m_91152_(null); }

    public boolean m_7043_() { return true; }

    public static boolean m_96638_() { return shiftDown; }

    /** A click goes to the first widget under the mouse, which takes the focus. */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        for (AbstractWidget w : widgets) {
            if (w.m_6375_(mouseX, mouseY, button)) {
                if (focused != null) {
                    focused.m_93692_(false);
                }
                focused = w;
                w.m_93692_(true);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean m_5534_(char c, int modifiers) { return focused != null && focused.m_5534_(c, modifiers); }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        return focused != null && focused.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public void m_93692_(boolean focused) { }

    @Override
    public boolean m_93696_() { return true; }
}

// Stand-in for Minecraft 1.20.1 (stubs/, not the real game): a widget with a box; a left click inside it clicks it.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements GuiEventListener {
    protected final int x;
    protected final int y;
    protected final int width;
    protected final int height;
    protected final Component message;
    private boolean focused;

    public AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        g.m_280509_(x, y, x + width, y + height, 0xFF555555);
        g.m_280488_(null, message.getString(), x + 2, y + (height - 8) / 2, 0xFFFFFF);
    }

    protected abstract void m_168797_(NarrationElementOutput output);

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Unlike the game, which also needs the widget active and visible and plays a click sound,
        // any left click inside the box counts.
        if (button == 0 && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height) {
            onClick();
            return true;
        }
        return false;
    }

    /** Host-side: what a click does. */
    protected void onClick() { }

    @Override
    public boolean m_93696_() { return focused; }

    @Override
    public void m_93692_(boolean focused) { this.focused = focused; }
}

// Stand-in for Minecraft 1.20.1 (stubs/, not the real game): a screen showing the client's copy of a menu; its slot clicks and its closing go to the
// server's menu.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected int f_97726_ = 176;
    protected int f_97727_ = 166;
    protected final T f_97732_;
    protected int f_97735_;
    protected int f_97736_;

    public AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        super(title);
        this.f_97732_ = menu;
    }

    /** Host-side getter. */
    public T getMenu() { return f_97732_; }

    @Override
    protected void m_7856_() {
        f_97735_ = (f_96543_ - f_97726_) / 2;
        f_97736_ = (f_96544_ - f_97727_) / 2;
    }

    protected abstract void m_7286_(GuiGraphics g, float partialTick, int mouseX, int mouseY);

    protected void m_280003_(GuiGraphics g, int mouseX, int mouseY) { }

    protected void m_280072_(GuiGraphics g, int mouseX, int mouseY) { }

    /** Labels are drawn relative to the panel's top left corner. */
    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        m_7286_(g, partialTick, mouseX, mouseY);
        super.m_88315_(g, mouseX, mouseY, partialTick);
        g.translate(f_97735_, f_97736_);
        m_280003_(g, mouseX, mouseY);
        g.translate(-f_97735_, -f_97736_);
    }

    protected void m_6597_(Slot slot, int slotId, int button, ClickType type) {
        f_96541_.f_91072_.m_171799_(f_97732_.f_38840_, slotId, button, type, f_96541_.f_91074_);
    }

    /** The server's menu is closed and hands its items back; the client's copy is dropped, or the one player of both sides would get them twice. */
    @Override
    public void m_7379_() {
        Player player = f_96541_.f_91074_;
        if (player.f_36096_ != null) {
            player.f_36096_.m_6877_(player);
            player.f_36096_ = null;
        }
        super.m_7379_();
    }
}

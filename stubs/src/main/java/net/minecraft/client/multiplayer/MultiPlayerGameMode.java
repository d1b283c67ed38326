// Stand-in for Minecraft 1.20.1 (stubs/, not the real game): the client's game mode, which sends menu clicks and buttons to the server. There is no
// network: the server's menu (the player's open menu) takes them at once, then sends its slots to the open screen's copy.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;

public class MultiPlayerGameMode {
    public void m_171799_(int containerId, int slotId, int button, ClickType type, Player player) {
        AbstractContainerMenu menu = player.f_36096_;
        if (menu != null && menu.f_38840_ == containerId) {
            menu.m_150399_(slotId, button, type, player);
            sendToScreen(menu);
        }
    }

    public void m_105208_(int containerId, int buttonId) {
        Player player = Minecraft.m_91087_().f_91074_;
        AbstractContainerMenu menu = player.f_36096_;
        if (menu != null && menu.f_38840_ == containerId && menu.m_6366_(player, buttonId)) {
            sendToScreen(menu);
        }
    }

    private static void sendToScreen(AbstractContainerMenu menu) {
        if (Minecraft.m_91087_().screen instanceof AbstractContainerScreen<?> screen) {
            menu.sendTo(screen.getMenu());
        }
    }
}

// Stand-in for Forge 47 (stubs/, not the real loader): opens a menu for a player. There is no network: the server builds its menu from the provider and
// keeps it as the player's open menu, then the client side of the same process builds its own through the menu type and opens the screen registered for it.
package net.minecraftforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class NetworkHooks {
    private static int windowId;

    public static void openScreen(ServerPlayer player, MenuProvider provider) {
        int id = ++windowId;
        AbstractContainerMenu serverMenu = provider.m_7208_(id, player.m_150109_(), player);
        player.f_36096_ = serverMenu;
        Minecraft minecraft = Minecraft.m_91087_();
        if (serverMenu != null && minecraft.f_91074_ == player) {
            MenuScreens.create(serverMenu.getType(), minecraft, id, provider.m_5446_());
        }
    }
}

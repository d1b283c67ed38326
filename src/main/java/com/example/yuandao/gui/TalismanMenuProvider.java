/*
 * Supplies a menu title and, on each open request, a new TalismanContainer built from the window
 * id and the player's inventory.
 */
package com.example.yuandao.gui;

import com.example.yuandao.container.TalismanContainer;

import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

/**
 * 符箓容器菜单提供者
 */
public class TalismanMenuProvider implements MenuProvider {
    private final Component title;
    
    public TalismanMenuProvider(Component title) {
        this.title = title;
    }
    
    @Override
    public Component m_5446_() {
        return this.title;
    }
    
    @Override
    public AbstractContainerMenu m_7208_(int id, Inventory inv, Player player) {
        // The player argument is not passed on; only the id and the inventory reach the container.
        return new TalismanContainer(id, inv);
    }
}

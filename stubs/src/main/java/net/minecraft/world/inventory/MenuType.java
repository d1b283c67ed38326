// Stand-in for Minecraft 1.20.1 (stubs/, not the real game): a menu kind and the factory that builds its menus.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.network.IContainerFactory;

public class MenuType<T extends AbstractContainerMenu> {
    private final IContainerFactory<T> factory;

    public MenuType(IContainerFactory<T> factory) {
        this.factory = factory;
    }

    /** Host-side: a new menu of this kind, as the client builds it. */
    public T create(int windowId, Inventory inventory) { return factory.create(windowId, inventory, null); }
}

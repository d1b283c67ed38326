/*
 * Registers one menu type, talisman_container, under the yuandao namespace through a deferred
 * register; its factory ignores the extra data buffer and builds a TalismanContainer from just the
 * window id and player inventory.
 */
package com.example.yuandao.container;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class MenuTypeRegistry {
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "yuandao");

    public static final RegistryObject<MenuType<TalismanContainer>> TALISMAN_CONTAINER = MENUS.register("talisman_container", () ->
            IForgeMenuType.create((windowId, inv, data) -> new TalismanContainer(windowId, inv))
    );
}

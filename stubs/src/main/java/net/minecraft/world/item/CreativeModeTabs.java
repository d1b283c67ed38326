// Stand-in for Minecraft 1.20.1 (stubs/, not the real game): the vanilla tab the mod's tab is placed after.
package net.minecraft.world.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;

public class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> f_256797_ = ResourceKey.create(Registries.f_279569_, "minecraft:vanilla_tab");
}

// Stand-in for Minecraft 1.20.1 (stubs/, not the real game): the vanilla items the mod names.
package net.minecraft.world.item;

import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    public static final Item f_42516_ = ForgeRegistries.ITEMS.register("minecraft:paper", new Item(new Item.Properties()));
}

// Stand-in for Minecraft 1.20.1 (stubs/, not the real game): the enchantments the mod names.
package net.minecraft.world.item.enchantment;

public class Enchantments {
    public static final Enchantment f_44975_ = new Enchantment("minecraft:binding_curse");
}

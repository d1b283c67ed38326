// Stand-in for Minecraft 1.20.1 (stubs/, not the real game): an enchantment, known by its id.
package net.minecraft.world.item.enchantment;

public class Enchantment {
    public final String id;

    Enchantment(String id) {
        this.id = id;
    }
}

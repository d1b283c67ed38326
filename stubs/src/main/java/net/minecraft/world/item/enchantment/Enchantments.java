// Stand-in for Minecraft 1.20.1 (stubs/, not the real game): the enchantments the mod names, found by id.
package net.minecraft.world.item.enchantment;

import java.util.HashMap;
import java.util.Map;

public class Enchantments {
    static final Map<String, Enchantment> BY_ID = new HashMap<>();
    public static final Enchantment f_44975_ = register("minecraft:binding_curse");

    private static Enchantment register(String id) {
        Enchantment enchantment = new Enchantment(id);
        BY_ID.put(id, enchantment);
        return enchantment;
    }
}

// Stand-in for Minecraft 1.20.1 (stubs/, not the real game): an enchantment, known by its id.
package net.minecraft.world.item.enchantment;

import java.util.HashMap;
import java.util.Map;

public class Enchantment {
    static final Map<String, Enchantment> BY_ID = new HashMap<>();
    public final String id;

    Enchantment(String id) {
        this.id = id;
        BY_ID.put(id, this);
    }
}

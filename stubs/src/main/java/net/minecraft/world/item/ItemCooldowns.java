// Stand-in for Minecraft 1.20.1 (stubs/, not the real game): a player's item cooldowns, counted down each player tick.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
    private final Map<Item, Integer> remaining = new HashMap<>();

    public boolean m_41519_(Item item) { return remaining.containsKey(item); }

    public void m_41524_(Item item, int ticks) { remaining.put(item, ticks); }

    /** Host-side: one tick passes. */
    public void tick() {
        remaining.replaceAll((item, ticks) -> ticks - 1);
        remaining.values().removeIf(ticks -> ticks <= 0);
    }
}

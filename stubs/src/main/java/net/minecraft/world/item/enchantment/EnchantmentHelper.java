// Stand-in for Minecraft 1.20.1 (stubs/, not the real game): reads a stack's enchantments from its NBT.
package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {
    public static Map<Enchantment, Integer> m_44831_(ItemStack stack) {
        Map<Enchantment, Integer> result = new LinkedHashMap<>();
        if (stack.getTag() != null && stack.getTag().get("Enchantments") instanceof ListTag list) {
            for (Tag tag : list) {
                // Only ids registered in this stub's Enchantments are found, while the game knows
                // every registered enchantment.
                if (tag instanceof CompoundTag entry && Enchantments.BY_ID.get(entry.get("id")) != null) {
                    result.put(Enchantments.BY_ID.get(entry.get("id")), entry.m_128451_("lvl"));
                }
            }
        }
        return result;
    }
}

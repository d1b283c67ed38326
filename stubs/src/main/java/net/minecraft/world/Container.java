// Stand-in for Minecraft 1.20.1 (stubs/, not the real game): a numbered set of item slots.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {
    int m_6643_();

    ItemStack m_8020_(int slot);

    /** Takes up to count from the slot and returns what was taken. */
    default ItemStack m_7407_(int slot, int count) {
        ItemStack stack = m_8020_(slot);
        return stack.m_41619_() || count <= 0 ? ItemStack.f_41583_ : stack.split(count);
    }

    /** Puts a stack in a slot. */
    void m_6836_(int slot, ItemStack stack);

    default void m_6211_() {
        for (int i = 0; i < m_6643_(); i++) {
            m_6836_(i, ItemStack.f_41583_);
        }
    }
}

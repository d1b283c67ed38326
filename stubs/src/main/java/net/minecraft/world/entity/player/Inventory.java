// Stand-in for Minecraft 1.20.1 (stubs/, not the real game): a player's 36 slots, 4 armour slots (3 is the head) and offhand.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final List<ItemStack> f_35974_ = new ArrayList<>(Collections.nCopies(36, ItemStack.f_41583_));
    public final List<ItemStack> f_35975_ = new ArrayList<>(Collections.nCopies(4, ItemStack.f_41583_));
    public final List<ItemStack> f_35976_ = new ArrayList<>(Collections.nCopies(1, ItemStack.f_41583_));
    /** Host-side: the hotbar slot in the main hand. */
    public int selected;

    private List<ItemStack> listOf(int slot) {
        return slot < 36 ? f_35974_ : slot < 40 ? f_35975_ : f_35976_;
    }

    @Override
    public int m_6643_() { return 41; }

    @Override
    public ItemStack m_8020_(int slot) { return listOf(slot).get(slot < 36 ? slot : slot < 40 ? slot - 36 : 0); }

    @Override
    public void m_6836_(int slot, ItemStack stack) { listOf(slot).set(slot < 36 ? slot : slot < 40 ? slot - 36 : 0, stack); }

    /** Tops up like stacks first, then puts what is left in the first free slot; false if some is left over. */
    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) {
            return false;
        }
        for (ItemStack held : f_35974_) {
            if (!held.m_41619_() && ItemStack.isSameItemSameTags(held, stack) && held.m_41613_() < held.getMaxStackSize()) {
                int moved = Math.min(stack.m_41613_(), held.getMaxStackSize() - held.m_41613_());
                held.grow(moved);
                stack.m_41774_(moved);
                if (stack.m_41619_()) {
                    return true;
                }
            }
        }
        for (int i = 0; i < f_35974_.size(); i++) {
            if (f_35974_.get(i).m_41619_()) {
                f_35974_.set(i, stack);
                return true;
            }
        }
        return false;
    }
}

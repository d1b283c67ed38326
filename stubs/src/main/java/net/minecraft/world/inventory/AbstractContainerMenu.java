// Stand-in for Minecraft 1.20.1 (stubs/, not the real game): a menu: its slots, the stack on the cursor, and clicks.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> f_38839_ = new ArrayList<>();
    public final int f_38840_;
    private final MenuType<?> menuType;
    private ItemStack carried = ItemStack.f_41583_;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.f_38840_ = containerId;
    }

    /** Host-side getters: the kind, and the stack on the cursor. */
    public MenuType<?> getType() { return menuType; }

    public ItemStack getCarried() { return carried; }

    protected Slot m_38897_(Slot slot) {
        f_38839_.add(slot);
        return slot;
    }

    public abstract ItemStack m_7648_(Player player, int index);

    public abstract boolean m_6875_(Player player);

    /** A button of the client's screen, by id; true when the menu took it. */
    public boolean m_6366_(Player player, int id) { return false; }

    /**
     * Host-side: the server's menu sends its slots and cursor to the client's copy, as its slot packets would. Slots
     * over the player's own inventory are shared already, since one player plays both sides.
     */
    public void sendTo(AbstractContainerMenu client) {
        for (int i = 0; i < f_38839_.size(); i++) {
            Slot slot = client.f_38839_.get(i);
            if (slot.container != f_38839_.get(i).container) {
                slot.m_5852_(f_38839_.get(i).m_7993_().m_41777_());
            }
        }
        client.carried = carried.m_41777_();
    }

    /** Closing hands the cursor stack back to the player. */
    public void m_6877_(Player player) {
        if (!carried.m_41619_() && !player.m_150109_().m_36054_(carried)) {
            player.m_36176_(carried, false);
        }
        carried = ItemStack.f_41583_;
    }

    /**
     * PICKUP with button 0 takes or places a whole stack, button 1 half or one; a different stack swaps. QUICK_MOVE
     * is a shift-click.
     */
    public void m_150399_(int index, int button, ClickType type, Player player) {
        if (type == ClickType.QUICK_MOVE) {
            m_7648_(player, index);
            return;
        }
        Slot slot = f_38839_.get(index);
        ItemStack held = slot.m_7993_();
        if (held.m_41619_()) {
            if (!carried.m_41619_() && slot.m_5857_(carried)) {
                slot.m_5852_(carried.split(button == 0 ? carried.m_41613_() : 1));
            }
        } else if (carried.m_41619_()) {
            carried = slot.m_6201_(button == 0 ? held.m_41613_() : (held.m_41613_() + 1) / 2);
            slot.m_142406_(player, carried);
        } else if (slot.m_5857_(carried)) {
            if (ItemStack.isSameItemSameTags(held, carried)) {
                int moved = Math.min(button == 0 ? carried.m_41613_() : 1, held.getMaxStackSize() - held.m_41613_());
                held.grow(moved);
                carried.m_41774_(moved);
            } else {
                slot.m_5852_(carried);
                carried = held;
            }
        }
        if (carried.m_41619_()) {
            carried = ItemStack.f_41583_;
        }
    }

    /** Tops up like stacks in slots start to end-1 first, then fills the first free slot that takes it. */
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean fromEnd) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.m_41619_(); pass++) {
            for (int n = 0; n < end - start && !stack.m_41619_(); n++) {
                Slot slot = f_38839_.get(fromEnd ? end - 1 - n : start + n);
                ItemStack held = slot.m_7993_();
                if (pass == 0 && !held.m_41619_() && ItemStack.isSameItemSameTags(held, stack)) {
                    int room = Math.min(stack.m_41613_(), held.getMaxStackSize() - held.m_41613_());
                    held.grow(room);
                    stack.m_41774_(room);
                    moved |= room > 0;
                } else if (pass == 1 && held.m_41619_() && slot.m_5857_(stack)) {
                    slot.m_5852_(stack.split(stack.m_41613_()));
                    moved = true;
                }
            }
        }
        return moved;
    }
}

package com.example.yuandao.container;

import com.example.yuandao.item.ExampleItems;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * Slot order is fixed by the add order in the constructor: indices 0-2 are the custom container
 * and 3-38 are the player's 36 inventory slots, as the quick-move ranges assume.
 */
public class TalismanContainer extends AbstractContainerMenu {
    private final Container customContainer = new SimpleContainer(3); // 0:符纸, 1:朱砂, 2:结果
    public static final int SLOT_BLANK = 0;
    public static final int SLOT_ZHUSHA = 1;
    public static final int SLOT_RESULT = 2;

    public TalismanContainer(int windowId, Inventory playerInv) {
        super(MenuTypeRegistry.TALISMAN_CONTAINER.get(), windowId);

        // 槽位1：空白符纸
        this.m_38897_(new Slot(customContainer, SLOT_BLANK, 18, 70) {
            @Override public boolean m_5857_(ItemStack stack) { return true; }
        });

        // 槽位2：朱砂
        this.m_38897_(new Slot(customContainer, SLOT_ZHUSHA, 18, 148) {
            // Only cinnabar is accepted here; the blank slot takes anything.
            @Override public boolean m_5857_(ItemStack stack) { return stack.m_150930_(ExampleItems.ZHUSHA.get()); }
        });

        // 槽位3：结果（仅取出）
        this.m_38897_(new Slot(customContainer, SLOT_RESULT, 246, 70) {
            @Override public boolean m_5857_(ItemStack stack) { return false; }
            @Override public void m_142406_(Player player, ItemStack stack) {
                // Taking the result removes one item from each input slot before the base take
                // handling runs.
                customContainer.m_7407_(SLOT_BLANK, 1);
                customContainer.m_7407_(SLOT_ZHUSHA, 1);
                super.m_142406_(player, stack);
            }
        });

        // 玩家背包
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                // Player inventory indices 9-35 form the main grid, e.g. row 0 col 0 is index 9 at
                // x 59, y 152, and row 2 col 8 is index 35 at x 203, y 188.
                this.m_38897_(new Slot(playerInv, col + row * 9 + 9, 59 + col * 18, 152 + row * 18));
            }
        }
        for (int col = 0; col < 9; ++col) {
            // Hotbar indices 0-8 sit in one row at y 210, below the main grid.
            this.m_38897_(new Slot(playerInv, col, 59 + col * 18, 210));
        }
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot slot = this.f_38839_.get(index);
        if (slot != null && slot.m_6657_()) {
            ItemStack itemstack = slot.m_7993_();
            ItemStack itemstack1 = itemstack.m_41777_();
            // Custom slots move into menu slots 3 to 38 (the end index 39 is exclusive), filled
            // from the end first.
            if (index < 3) {
                if (!this.m_38903_(itemstack, 3, 39, true)) {
                    return ItemStack.f_41583_;
                }
            } else {
                if (!this.m_38903_(itemstack, 0, 3, false)) {
                    return ItemStack.f_41583_;
                }
            }
            if (itemstack.m_41619_()) {
                slot.m_5852_(ItemStack.f_41583_);
            }
            // Returns the copy taken before the move, so the caller sees the original stack.
            return itemstack1;
        }
        return ItemStack.f_41583_;
    }

    @Override
    public boolean m_6875_(Player player) {
        // The menu stays open at any distance; no position check is made.
        return true;
    }

    public Container getCustomContainer() {
        return customContainer;
    }

    @Override
    public void m_6877_(Player player) {
        super.m_6877_(player);
        // 关闭界面时将物品归还玩家，背包放不下则掉落
        for (int i = 0; i < customContainer.m_6643_(); i++) {
            ItemStack stack = customContainer.m_8020_(i);
            // A stack that does not fit in the inventory is dropped at the player.
            if (!stack.m_41619_() && !player.m_150109_().m_36054_(stack)) {
                player.m_36176_(stack, false);
            }
        }
        // Clearing after the hand-back keeps the items from remaining in the menu as well.
        customContainer.m_6211_();
    }
}

/*
 * Backs the talisman-making screen with a three-slot store (blank paper, cinnabar, result)
 * followed by the player's 27 inventory and 9 hotbar slots, giving menu indices 0–2 and 3–38. The
 * client screen reports its choices as button ids: colour picking spends one cinnabar or, with
 * none present, 14 health, while ids 1 to 13 spend one blank and put the matching RESULTS entry in
 * the result slot. Taking the result, by click, shift-move or closing, spends one from each input
 * slot, and closing hands every remaining stack back to the player.
 */
package com.example.yuandao.container;

import com.example.yuandao.item.ExampleItems;

import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.RegistryObject;

public class TalismanContainer extends AbstractContainerMenu {
    /**
     * Shared by the slots, the button handler and the close handler; it is an instance field, so
     * each menu has its own inputs and result.
     */
    private final Container customContainer = new SimpleContainer(3); // 0:符纸, 1:朱砂, 2:结果
    /**
     * These serve both as container indices and, because the three custom slots are added first,
     * as menu slot indices.
     */
    public static final int SLOT_BLANK = 0;
    public static final int SLOT_ZHUSHA = 1;
    public static final int SLOT_RESULT = 2;

    // 界面按钮：0 为取色，1 起为制符成品（RESULTS 的下标 + 1）
    public static final int BUTTON_PICK_COLOR = 0;
    /**
     * The order fixes the button ids: entry i is sent as button i + 1, so inserting or reordering
     * shifts every id that resultButton and m_6366_ agree on.
     */
    private static final List<RegistryObject<Item>> RESULTS = List.of(ExampleItems.POSUN,
            ExampleItems.TIANLEI1, ExampleItems.TIANLEI2, ExampleItems.TIANLEI3, ExampleItems.TIANLEI4,
            ExampleItems.FENGYUN1, ExampleItems.FENGYUN2, ExampleItems.FENGYUN3, ExampleItems.FENGYUN4,
            ExampleItems.DINGSHENFU1, ExampleItems.DINGSHENFU2, ExampleItems.DINGSHENFU3, ExampleItems.DINGSHENFU4);

    /**
     * The three custom slots must be added first so that menu indices 0–2 match the constants and
     * the ranges used in m_7648_.
     */
    public TalismanContainer(int windowId, Inventory playerInv) {
        super(MenuTypeRegistry.TALISMAN_CONTAINER.get(), windowId);

        // 槽位1：空白符纸
        this.m_38897_(new Slot(customContainer, SLOT_BLANK, 18, 70) {
            @Override public boolean m_5857_(ItemStack stack) { return true; }
        });

        // 槽位2：朱砂
        this.m_38897_(new Slot(customContainer, SLOT_ZHUSHA, 18, 148) {
            @Override public boolean m_5857_(ItemStack stack) { return stack.m_150930_(ExampleItems.ZHUSHA.get()); }
        });

        // 槽位3：结果（仅取出）
        this.m_38897_(new Slot(customContainer, SLOT_RESULT, 246, 70) {
            // Players can't place anything here; only m_6366_ fills it through m_6836_.
            @Override public boolean m_5857_(ItemStack stack) { return false; }
            @Override public void m_142406_(Player player, ItemStack stack) {
                customContainer.m_7407_(SLOT_BLANK, 1);
                customContainer.m_7407_(SLOT_ZHUSHA, 1);
                super.m_142406_(player, stack);
            }
        });

        // 玩家背包
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                // The index skips the nine hotbar entries; e.g. row 1, col 4 gives 4 + 9 + 9 = 22,
                // drawn at x = 59 + 72 = 131, y = 152 + 18 = 170.
                this.m_38897_(new Slot(playerInv, col + row * 9 + 9, 59 + col * 18, 152 + row * 18));
            }
        }
        for (int col = 0; col < 9; ++col) {
            // Hotbar indices 0–8 come last, as menu indices 30–38.
            this.m_38897_(new Slot(playerInv, col, 59 + col * 18, 210));
        }
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot slot = this.f_38839_.get(index);
        if (slot != null && slot.m_6657_()) {
            ItemStack stack = slot.m_7993_();
            // The copy is taken before the move because the move may shrink or empty stack, and
            // the copy is what gets returned and passed as taken.
            ItemStack original = stack.m_41777_();
            if (index < 3) {
                if (!this.m_38903_(stack, 3, 39, true)) {
                    return ItemStack.f_41583_;
                }
            } else {
                if (!this.m_38903_(stack, 0, 3, false)) {
                    return ItemStack.f_41583_;
                }
            }
            if (stack.m_41619_()) {
                slot.m_5852_(ItemStack.f_41583_);
            }
            // A moved stack counts as taken, so moving the result spends the inputs as a click does.
            slot.m_142406_(player, original);
            return original;
        }
        return ItemStack.f_41583_;
    }

    @Override
    public boolean m_6875_(Player player) {
        return true;
    }

    /**
     * The screen picks colours and settles crafts on the client; it sends them here by button so the server's menu
     * spends the same cinnabar, health and blank paper and holds the same result.
     */
    @Override
    public boolean m_6366_(Player player, int id) {
        if (id == BUTTON_PICK_COLOR) {
            // 有朱砂消耗一个，没有则以血为墨
            if (customContainer.m_8020_(SLOT_ZHUSHA).m_41619_()) {
                // Health floors at 0; e.g. a player at 10 health is set to 0, one at 20 to 6.
                player.m_21153_(Math.max(0, player.m_21223_() - 14));
            } else {
                customContainer.m_7407_(SLOT_ZHUSHA, 1);
            }
            return true;
        }
        // Any id outside 1 to 13 returns false and leaves the slots untouched.
        if (id < 1 || id > RESULTS.size()) {
            return false;
        }
        // 消耗一张空符纸，成品放入结果槽（极品定身符的默认实例带绑定诅咒）
        customContainer.m_7407_(SLOT_BLANK, 1);
        // Overwrites any earlier result instead of stacking with it.
        customContainer.m_6836_(SLOT_RESULT, RESULTS.get(id - 1).get().m_7968_());
        return true;
    }

    /** The button that sends this result to the server's menu; anything unlisted goes as 破损符纸. */
    public static int resultButton(ItemStack result) {
        for (int i = 0; i < RESULTS.size(); i++) {
            if (result.m_150930_(RESULTS.get(i).get())) {
                return i + 1;
            }
        }
        return 1;
    }

    /**
     * Returns the live container itself, so changes made through it skip the per-slot checks.
     */
    public Container getCustomContainer() {
        return customContainer;
    }

    @Override
    public void m_6877_(Player player) {
        super.m_6877_(player);
        // A result still in its slot is handed back too, so it is taken first and spends the inputs.
        if (!customContainer.m_8020_(SLOT_RESULT).m_41619_()) {
            // This runs before the loop so the inputs it spends are gone before the rest is handed
            // back.
            this.f_38839_.get(SLOT_RESULT).m_142406_(player, customContainer.m_8020_(SLOT_RESULT));
        }
        // 关闭界面时将物品归还玩家，背包放不下则掉落
        for (int i = 0; i < customContainer.m_6643_(); i++) {
            ItemStack stack = customContainer.m_8020_(i);
            if (!stack.m_41619_() && !player.m_150109_().m_36054_(stack)) {
                player.m_36176_(stack, false);
            }
        }
        // Clearing after the loop leaves the slots empty, so the stacks just returned or dropped
        // exist only once.
        customContainer.m_6211_();
    }
}

// Stand-in for Minecraft 1.20.1 (stubs/, not the real game): a stack of items with count, NBT and damage.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null, 0);
    private final Item item;
    private int count;
    private int damage;
    private CompoundTag tag;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    /**
     * An empty stack gives null here, where the game gives the air item.
     */
    public Item m_41720_() { return m_41619_() ? null : item; }

    public boolean m_150930_(Item other) { return !m_41619_() && item == other; }

    public int m_41613_() { return count; }

    public boolean m_41619_() { return item == null || count <= 0; }

    public void m_41774_(int amount) { count -= amount; }

    /** Host-side: growth and splitting. */
    public void grow(int amount) { count += amount; }

    public ItemStack split(int amount) {
        ItemStack taken = m_41777_();
        taken.count = Math.min(amount, count);
        count -= taken.count;
        return taken;
    }

    public int getMaxStackSize() { return m_41619_() ? 64 : item.getMaxStackSize(); }

    public ItemStack m_41777_() {
        if (m_41619_()) {
            return f_41583_;
        }
        ItemStack copy = new ItemStack(item, count);
        copy.damage = damage;
        copy.tag = tag == null ? null : tag.copy();
        return copy;
    }

    /** Host-side: same item and same NBT, so the two may stack. */
    public static boolean isSameItemSameTags(ItemStack a, ItemStack b) {
        return a.item == b.item && a.damage == b.damage && String.valueOf(a.tag).equals(String.valueOf(b.tag));
    }

    public CompoundTag getTag() { return tag; }

    public CompoundTag m_41784_() {
        if (tag == null) {
            tag = new CompoundTag();
        }
        return tag;
    }

    public void m_41663_(Enchantment enchantment, int level) {
        ListTag list = m_41784_().get("Enchantments") instanceof ListTag l ? l : new ListTag();
        CompoundTag entry = new CompoundTag();
        entry.m_128359_("id", enchantment.id);
        entry.m_128376_("lvl", (short) level);
        list.add(entry);
        tag.m_128365_("Enchantments", list);
    }

    public boolean isEnchanted() {
        return tag != null && tag.get("Enchantments") instanceof ListTag l && !l.isEmpty();
    }

    public int m_41773_() { return damage; }

    public void setDamageValue(int damage) { this.damage = damage; }

    public int m_41776_() { return m_41619_() ? 0 : item.getMaxDamage(); }

    /**
     * Unlike the game, neither creative mode, the client side nor Unbreaking spares the stack
     * here, so every amount lands in full.
     */
    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        if (m_41776_() <= 0) {
            return;
        }
        damage += amount;
        if (damage >= m_41776_()) {
            onBroken.accept(entity);
            m_41774_(1);
            damage = 0;
        }
    }

    /** The name line, then what the item adds. */
    public List<Component> m_41651_(Player player, TooltipFlag flag) {
        // Only the item's translated name and its own lines appear, while the game also shows a
        // custom name, enchantment lines and more.
        List<Component> lines = new ArrayList<>();
        lines.add(Component.m_237115_(item.m_5524_()));
        item.m_7373_(this, player == null ? null : player.m_9236_(), lines, flag);
        return lines;
    }

    @Override
    public String toString() {
        return count + " " + (item == null ? "air" : item.m_5524_());
    }
}

// Stand-in for Minecraft 1.20.1 (stubs/, not the real game): an item kind and its default behaviour.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

public class Item implements ItemLike {
    /** The item that places each block. */
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    private final int maxStackSize;
    private final int maxDamage;

    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
    }

    public static class Properties {
        int maxStackSize = 64;
        int maxDamage;

        /**
         * Sets the size with no check, while the game throws when durability was already set,
         * since a damageable item cannot stack.
         */
        public Properties m_41487_(int size) {
            maxStackSize = size;
            return this;
        }

        public Properties m_41503_(int durability) {
            maxDamage = durability;
            maxStackSize = 1;
            return this;
        }
    }

    @Override
    public Item m_5456_() { return this; }

    /** Host-side getters. */
    public int getMaxStackSize() { return maxStackSize; }

    public int getMaxDamage() { return maxDamage; }

    public String m_5524_() {
        String id = ForgeRegistries.ITEMS.getKey(this);
        return "item." + (id == null ? "minecraft.unknown" : id.replace(':', '.'));
    }

    /**
     * This always passes, while the game's use starts eating when the item is food, which this
     * stub's properties cannot set.
     */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.m_19098_(player.m_21120_(hand));
    }

    public InteractionResult m_6225_(UseOnContext context) { return InteractionResult.PASS; }

    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) { }

    public int m_8105_(ItemStack stack) { return 0; }

    public UseAnim m_6164_(ItemStack stack) { return UseAnim.NONE; }

    public boolean m_5812_(ItemStack stack) { return stack.isEnchanted(); }

    public ItemStack m_7968_() { return new ItemStack(this); }

    public void m_7836_(ItemStack stack, Level level, Player player) { }

    public boolean m_8120_(ItemStack stack) { return maxStackSize == 1 && maxDamage > 0; }

    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> components, TooltipFlag flag) { }

    public EquipmentSlot getEquipmentSlot(ItemStack stack) { return null; }

    public int getEnchantmentValue(ItemStack stack) { return 0; }
}

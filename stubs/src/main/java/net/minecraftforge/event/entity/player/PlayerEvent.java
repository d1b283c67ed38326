// Stand-in for Forge 47 (stubs/, not the real loader): events about a player.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.Container;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingEvent;

/**
 * Both events drop the crafting grid or the picked-up entity, which the game's events return
 * through getters.
 */
public class PlayerEvent extends LivingEvent {
    public PlayerEvent(Player player) {
        super(player);
    }

    public static class ItemCraftedEvent extends PlayerEvent {
        private final ItemStack crafting;

        public ItemCraftedEvent(Player player, ItemStack crafting, Container craftMatrix) {
            super(player);
            this.crafting = crafting;
        }

        public ItemStack getCrafting() { return crafting; }
    }

    public static class ItemPickupEvent extends PlayerEvent {
        private final ItemStack stack;

        public ItemPickupEvent(Player player, ItemEntity picked, ItemStack stack) {
            super(player);
            this.stack = stack;
        }

        public ItemStack getStack() { return stack; }
    }
}

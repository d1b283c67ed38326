// Stand-in for Minecraft 1.20.1 (stubs/, not the real game): a dropped stack lying in the level.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class ItemEntity extends Entity {
    private final ItemStack item;

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        super(null, level);
        m_6034_(x, y, z);
        this.item = stack;
    }

    /** Host-side getter. */
    public ItemStack getItem() { return item; }

    /** Host-side: a player walks over the stack and picks it up if it fits. */
    public void playerTouch(Player player) {
        if (player.m_150109_().m_36054_(item)) {
            MinecraftForge.EVENT_BUS.post(new PlayerEvent.ItemPickupEvent(player, this, item));
            m_146870_();
        }
    }
}

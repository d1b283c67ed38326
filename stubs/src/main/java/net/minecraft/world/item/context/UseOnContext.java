// Stand-in for Minecraft 1.20.1 (stubs/, not the real game): a use of an item on a block.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class UseOnContext {
    private final Player player;
    protected final InteractionHand hand;
    protected final BlockHitResult hit;

    public UseOnContext(Player player, InteractionHand hand, BlockHitResult hit) {
        this.player = player;
        this.hand = hand;
        this.hit = hit;
    }

    public Level m_43725_() { return player.m_9236_(); }

    public BlockPos m_8083_() { return hit.m_82425_(); }

    public Player m_43723_() { return player; }

    /** Host-side: the stack being used. */
    public ItemStack getItemInHand() { return player.m_21120_(hand); }
}

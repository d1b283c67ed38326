// Stand-in for Minecraft 1.20.1 (stubs/, not the real game): a player: inventory, cooldowns, the messages shown, and the host's use of items and blocks.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private final String name;
    /** Host-side: every message shown to this player, in order. */
    public final List<Component> messages = new ArrayList<>();
    /** The menu open on the server side, or null. */
    public AbstractContainerMenu f_36096_;

    protected Player(Level level, String name) {
        super(null, level);
        this.name = name;
    }

    public Inventory m_150109_() { return inventory; }

    public ItemCooldowns m_36335_() { return cooldowns; }

    @Override
    protected float getEyeHeight() { return 1.62f; }

    @Override
    public Component m_7755_() { return Component.m_237113_(name); }

    @Override
    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.f_35974_.get(inventory.selected) : inventory.f_35976_.get(0);
    }

    @Override
    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) {
            inventory.f_35974_.set(inventory.selected, stack);
        } else {
            inventory.f_35976_.set(0, stack);
        }
    }

    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
        ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20188_() - 0.3, m_20189_(), stack);
        m_9236_().m_7967_(item);
        return item;
    }

    public void m_5661_(Component message, boolean actionBar) { messages.add(message); }

    public void m_213846_(Component message) { messages.add(message); }

    @Override
    public void m_8119_() {
        super.m_8119_();
        cooldowns.tick();
    }

    /** Host-side: a right-click in the air; the hand then holds the stack the item returns. */
    public InteractionResultHolder<ItemStack> useItem(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_()) {
            return InteractionResultHolder.m_19098_(stack);
        }
        InteractionResultHolder<ItemStack> result = stack.m_41720_().m_7203_(m_9236_(), this, hand);
        setItemInHand(hand, result.getObject().m_41619_() ? ItemStack.f_41583_ : result.getObject());
        return result;
    }

    /** Host-side: a right-click on a block face. Sneaking with an item skips the block's own use. */
    public InteractionResult useItemOn(BlockPos pos, Direction face, InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        BlockHitResult hit = new BlockHitResult(new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5), face, pos, false);
        if (!isShiftKeyDown() || stack.m_41619_()) {
            BlockState state = m_9236_().m_8055_(pos);
            InteractionResult result = state.getBlock().m_6227_(state, m_9236_(), pos, this, hand, hit);
            if (result.consumesAction()) {
                return result;
            }
        }
        return stack.m_41619_() ? InteractionResult.PASS : stack.m_41720_().m_6225_(new UseOnContext(this, hand, hit));
    }

    /** Host-side: the player takes a crafted stack, which lands in the inventory. */
    public void craft(ItemStack result) {
        result.m_41720_().m_7836_(result, m_9236_(), this);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.ItemCraftedEvent(this, result, null));
        if (!inventory.m_36054_(result)) {
            m_36176_(result, false);
        }
    }
}

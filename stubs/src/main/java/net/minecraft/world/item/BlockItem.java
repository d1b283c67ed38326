// Stand-in for Minecraft 1.20.1 (stubs/, not the real game): the item that places a block.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        this.block = block;
        BY_BLOCK.put(block, this);
    }

    public Block getBlock() { return block; }

    @Override
    public String m_5524_() {
        String id = ForgeRegistries.BLOCKS.getKey(block);
        return id == null ? super.m_5524_() : "block." + id.replace(':', '.');
    }

    /** Places the block against the clicked face, in the state the block asks for. */
    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        BlockPlaceContext place = new BlockPlaceContext(context);
        Level level = place.m_43725_();
        BlockState state = block.m_5573_(place);
        if (state == null || !level.m_8055_(place.m_8083_()).m_60795_()) {
            return InteractionResult.FAIL;
        }
        level.setBlock(place.m_8083_(), state);
        context.getItemInHand().m_41774_(1);
        return InteractionResult.m_19078_(level.f_46443_);
    }
}

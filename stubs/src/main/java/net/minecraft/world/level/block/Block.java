// Stand-in for Minecraft 1.20.1 (stubs/, not the real game): a block kind with its states.
package net.minecraft.world.level.block;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraftforge.registries.ForgeRegistries;

public class Block extends BlockBehaviour implements ItemLike {
    protected final StateDefinition<Block, BlockState> f_49792_;
    private BlockState defaultState;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        m_7926_(builder);
        f_49792_ = builder.create();
        m_49959_(f_49792_.m_61090_());
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { }

    protected final void m_49959_(BlockState state) { defaultState = state; }

    public final BlockState m_49966_() { return defaultState; }

    public BlockState m_5573_(BlockPlaceContext context) { return m_49966_(); }

    /** The item that places this block; a vanilla block the stand-in registers no item for gets a plain one. */
    @Override
    public Item m_5456_() {
        Item item = Item.BY_BLOCK.get(this);
        return item != null ? item : new BlockItem(this, new Item.Properties());
    }

    public String m_7705_() {
        String id = ForgeRegistries.BLOCKS.getKey(this);
        return "block." + (id == null ? "minecraft.unknown" : id.replace(':', '.'));
    }
}

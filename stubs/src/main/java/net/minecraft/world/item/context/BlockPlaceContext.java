// Stand-in for Minecraft 1.20.1 (stubs/, not the real game): placing a block against the clicked face.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockPlaceContext extends UseOnContext {
    public BlockPlaceContext(UseOnContext context) {
        super(context.m_43723_(), context.hand, context.hit);
    }

    /** The position next to the clicked face, where the block goes. */
    @Override
    public BlockPos m_8083_() { return hit.m_82425_().m_121945_(hit.m_82434_()); }

    public Direction m_8125_() { return Direction.fromYRot(m_43723_().m_146908_()); }
}

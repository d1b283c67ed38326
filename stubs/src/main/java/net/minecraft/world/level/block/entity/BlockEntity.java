// Stand-in for Minecraft 1.20.1 (stubs/, not the real game): data kept at a block position.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class BlockEntity {
    @Nullable
    protected Level f_58857_;
    protected final BlockPos f_58858_;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.f_58858_ = pos;
    }

    /** Host-side: the level the block entity is placed in. */
    public void setLevel(Level level) { f_58857_ = level; }

    public void m_6596_() { }

    protected void m_183515_(CompoundTag tag) { }

    public void m_142466_(CompoundTag tag) { }

    /** Host-side: what a chunk save would write for this block entity. */
    public CompoundTag saveWithoutMetadata() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }
}

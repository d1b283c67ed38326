/*
 * Defines a thin, upright block that holds a ZhaohunfanBlockEntity and forwards player clicks to
 * it. The block keeps one horizontal FACING property, which defaults to NORTH and is replaced from
 * the placement context. FACING is added to the state definition while the superclass constructor
 * runs, which is why this constructor can then set it on the default state. The block's outline
 * and its collision are two narrow full-height columns rather than a full cube. A right-click
 * looks up the block entity at the clicked position, and that entity decides the result from the
 * player and hand.
 */
package com.example.yuandao.block;

import com.example.yuandao.block.entity.ZhaohunfanBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class ZhaohunfanBlock extends BaseEntityBlock {
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    
    /**
     * A column one sixteenth wide on x and z, spanning 7/16 to 8/16, at the full block height. It
     * is not centred on the block, whose middle lies at 8/16.
     */
    private static final VoxelShape COLLISION_SHAPE = Shapes.m_83048_(7.0 / 16.0, 0.0, 7.0 / 16.0, 8.0 / 16.0, 1.0, 8.0 / 16.0);
    /**
     * A wider column from 6/16 to 9/16, three sixteenths across. The shape the player targets is
     * therefore larger than the one entities collide with, and both stay inside the block's own
     * cell.
     */
    private static final VoxelShape SELECTION_SHAPE = Shapes.m_83048_(6.0 / 16.0, 0.0, 6.0 / 16.0, 9.0 / 16.0, 1.0, 9.0 / 16.0);

    public ZhaohunfanBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING);
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Starts from the default state and replaces only FACING. The direction comes from the
        // placement context and is passed through m_122424_.
        return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }
    
    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SELECTION_SHAPE;
    }
    
    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return COLLISION_SHAPE;
    }
    
    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new ZhaohunfanBlockEntity(pos, state);
    }
    
    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // If the block entity at this position is missing or of another type, the click is passed
        // on with PASS instead of being handled here.
        BlockEntity blockEntity = level.m_7702_(pos);
        if (blockEntity instanceof ZhaohunfanBlockEntity zhfEntity) {
            return zhfEntity.use(player, hand);
        }
        return InteractionResult.PASS;
    }
    
    @Override
    public RenderShape m_7514_(BlockState state) {
        // BaseEntityBlock returns INVISIBLE here by default, so without this override the block's
        // model would not be drawn.
        return RenderShape.MODEL;
    }
    
    @Override
    public boolean m_7420_(BlockState state, BlockGetter reader, BlockPos pos) {
        // Returns true for every state, reader and position.
        return true;
    }
}

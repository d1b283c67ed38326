// Stand-in for Minecraft 1.20.1 (stubs/, not the real game): a block's default behaviour and its build settings.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Only the light level from Properties reaches the block. The other Properties setters ignore
 * their arguments, unlike the game, where they set hardness, sound, map colour and the like.
 */
public abstract class BlockBehaviour {
    /** Host-side: the light the block gives off. */
    public final int lightEmission;

    protected BlockBehaviour(Properties properties) {
        this.lightEmission = properties.lightEmission;
    }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.m_83048_(0, 0, 0, 1, 1, 1);
    }

    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return m_5940_(state, level, pos, context);
    }

    public RenderShape m_7514_(BlockState state) { return RenderShape.MODEL; }

    public boolean m_7420_(BlockState state, BlockGetter level, BlockPos pos) { return false; }

    /** Build settings; only the light level has an effect in the stand-in. */
    public static class Properties {
        int lightEmission;

        public static Properties m_284310_() { return new Properties(); }

        public Properties m_284180_(MapColor color) { return this; }

        public Properties m_60978_(float strength) { return this; }

        public Properties m_60913_(float destroyTime, float explosionResistance) { return this; }

        public Properties m_60918_(SoundType sound) { return this; }

        public Properties m_60955_() { return this; }

        public Properties m_60999_() { return this; }

        /** Host-side: a light source. */
        public Properties light(int level) {
            lightEmission = level;
            return this;
        }
    }
}

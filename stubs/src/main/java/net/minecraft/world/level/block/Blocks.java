// Stand-in for Minecraft 1.20.1 (stubs/, not the real game): air and the vanilla light-source blocks the mod names (torches, lanterns and the like).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Each field is a plain, unregistered Block, and every light source here gives level 14; the game
 * registers these blocks.
 */
public class Blocks {
    public static final Block AIR = new Block(BlockBehaviour.Properties.m_284310_());
    public static final Block f_50081_ = new Block(BlockBehaviour.Properties.m_284310_().light(14));
    public static final Block f_50139_ = new Block(BlockBehaviour.Properties.m_284310_().light(14));
    public static final Block f_50141_ = new Block(BlockBehaviour.Properties.m_284310_().light(14));
    public static final Block f_50144_ = new Block(BlockBehaviour.Properties.m_284310_().light(14));
    public static final Block f_50261_ = new Block(BlockBehaviour.Properties.m_284310_().light(14));
    public static final Block f_50386_ = new Block(BlockBehaviour.Properties.m_284310_().light(14));
    public static final Block f_50681_ = new Block(BlockBehaviour.Properties.m_284310_().light(14));
    public static final Block f_50682_ = new Block(BlockBehaviour.Properties.m_284310_().light(14));
    public static final Block f_50683_ = new Block(BlockBehaviour.Properties.m_284310_().light(14));
    public static final Block f_50684_ = new Block(BlockBehaviour.Properties.m_284310_().light(14));
    public static final Block f_50701_ = new Block(BlockBehaviour.Properties.m_284310_().light(14));
}

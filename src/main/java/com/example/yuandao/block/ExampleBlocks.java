/*
 * Declares the mod's blocks, each paired with a BlockItem of the same registry name under the
 * "yuandao" namespace. Each entry is a supplier held by a DeferredRegister, so no block or item
 * object is built when this class loads. They are built once register(IEventBus) has attached both
 * registers and the game fires its registration events. The item suppliers call get() on their
 * block's RegistryObject, so each one depends on that block having been created first.
 */
package com.example.yuandao.block;

import com.example.yuandao.block.custom.ZhifutaiBlock;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ExampleBlocks {
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "yuandao");
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "yuandao");

    /**
     * Built from the same chain of property calls as ZHAOHUNFAN_BLOCK, except that the latter adds
     * one more call, m_60955_, to the chain.
     */
    public static final RegistryObject<Block> ZHIFUTAI_BLOCK = BLOCKS.register("zhifutai",
            () -> new ZhifutaiBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283825_)
                    .m_60978_(2.5f)
                    .m_60918_(SoundType.f_56736_)));

    public static final RegistryObject<BlockItem> ZHIFUTAI_ITEM = ITEMS.register("zhifutai",
            () -> new BlockItem(ZHIFUTAI_BLOCK.get(), new Item.Properties()));

    public static final RegistryObject<Block> ZHAOHUNFAN_BLOCK = BLOCKS.register("zhaohunfan",
            () -> new ZhaohunfanBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283825_)
                    .m_60978_(2.5f)
                    .m_60918_(SoundType.f_56736_)
                    .m_60955_()));

    public static final RegistryObject<BlockItem> ZHAOHUNFAN_ITEM = ITEMS.register("zhaohunfan",
            () -> new BlockItem(ZHAOHUNFAN_BLOCK.get(), new Item.Properties()));

    /**
     * The two ore entries have identical properties. They differ from the first two blocks in
     * their MapColor constant and sound type, and they use the two-argument m_60913_ where those
     * use m_60978_. Both are plain Block instances with no custom behaviour.
     */
    public static final RegistryObject<Block> CHENSHA_ORE = BLOCKS.register("chensha_ore",
            () -> new Block(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283947_)
                    .m_60913_(3.0f, 3.0f)
                    .m_60918_(SoundType.f_56742_)
                    .m_60999_()));

    public static final RegistryObject<BlockItem> CHENSHA_ORE_ITEM = ITEMS.register("chensha_ore",
            () -> new BlockItem(CHENSHA_ORE.get(), new Item.Properties()));

    public static final RegistryObject<Block> DEEPSLATE_CHENSHA_ORE = BLOCKS.register("deepslate_chensha_ore",
            () -> new Block(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283947_)
                    .m_60913_(3.0f, 3.0f)
                    .m_60918_(SoundType.f_56742_)
                    .m_60999_()));

    public static final RegistryObject<BlockItem> DEEPSLATE_CHENSHA_ORE_ITEM = ITEMS.register("deepslate_chensha_ore",
            () -> new BlockItem(DEEPSLATE_CHENSHA_ORE.get(), new Item.Properties()));

    /**
     * Attaches both registers to the given mod event bus. Until this is called, none of the
     * suppliers above run, and the RegistryObjects in this class have no value to return.
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
        BLOCKS.register(eventBus);
    }
}

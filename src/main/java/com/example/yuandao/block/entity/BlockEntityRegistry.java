/*
 * Registers the one block entity type used by ZhaohunfanBlock, built from the
 * ZhaohunfanBlockEntity constructor and tied to ZHAOHUNFAN_BLOCK. Its supplier calls
 * ExampleBlocks.ZHAOHUNFAN_BLOCK.get(), so it can only run after that block exists. The
 * ZhaohunfanBlockEntity constructor, in turn, reads this type back through
 * ZHAOHUNFAN_BLOCK_ENTITY.get().
 */
package com.example.yuandao.block.entity;

import com.example.yuandao.block.ExampleBlocks;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class BlockEntityRegistry {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = 
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "yuandao");
    
    public static final RegistryObject<BlockEntityType<ZhaohunfanBlockEntity>> ZHAOHUNFAN_BLOCK_ENTITY = 
            BLOCK_ENTITIES.register("zhaohunfan_block_entity", () -> 
                BlockEntityType.Builder.m_155273_(ZhaohunfanBlockEntity::new, 
                    ExampleBlocks.ZHAOHUNFAN_BLOCK.get()).m_58966_(null));
}

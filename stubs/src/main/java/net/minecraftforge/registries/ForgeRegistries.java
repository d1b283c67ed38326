// Stand-in for Forge 47 (stubs/, not the real loader): the registries the mod registers into.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

/**
 * Only these six registries exist in this stub, whereas Forge's class holds many more.
 */
public class ForgeRegistries {
    public static final ForgeRegistry<Block> BLOCKS = ForgeRegistry.of(ResourceKey.createRegistryKey("block"));
    public static final ForgeRegistry<Item> ITEMS = ForgeRegistry.of(ResourceKey.createRegistryKey("item"));
    public static final ForgeRegistry<EntityType<?>> ENTITY_TYPES = ForgeRegistry.of(ResourceKey.createRegistryKey("entity_type"));
    public static final ForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES =
            ForgeRegistry.of(ResourceKey.createRegistryKey("block_entity_type"));
    public static final ForgeRegistry<MenuType<?>> MENU_TYPES = ForgeRegistry.of(ResourceKey.createRegistryKey("menu"));
    public static final ForgeRegistry<MobEffect> MOB_EFFECTS = ForgeRegistry.of(ResourceKey.createRegistryKey("mob_effect"));
}

/*
 * Checks the mod's registration from the outside. The first test counts the entries under the
 * "yuandao:" namespace in each Forge registry, checks that the effect, the tab and a block item
 * are the very objects those registries hold, and looks for the mod's key mapping in the client
 * options. The second loads ModEvents through a class loader that refuses every
 * net.minecraft.client class, as a dedicated server would. The third checks the creative tab's
 * length and four of its positions.
 */
package com.example.yuandao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.yuandao.block.ExampleBlocks;
import com.example.yuandao.event.ModEvents;
import com.example.yuandao.item.ExampleItems;
import com.example.yuandao.tab.CreativeTab;

import java.net.URL;
import java.net.URLClassLoader;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

import org.junit.jupiter.api.Test;

class LoadTest {
    /**
     * Counts ids by string prefix; the colon in the prefix keeps ids of any other namespace that
     * merely begins with "yuandao" out of the count.
     */
    private static long yuandao(Map<String, ?> entries) {
        return entries.keySet().stream().filter(id -> id.startsWith("yuandao:")).count();
    }

    @Test
    void loadingRegistersEverythingUnderTheModId() {
        // Building a TestWorld loads the mod; the instance itself is not used.
        new TestWorld();
        assertEquals(4, yuandao(ForgeRegistries.BLOCKS.getEntries()));
        // 26 matches the four blocks counted above, each with a block item, plus 22 plain items.
        assertEquals(26, yuandao(ForgeRegistries.ITEMS.getEntries()), "22 items and 4 block items");
        assertEquals(4, yuandao(ForgeRegistries.ENTITY_TYPES.getEntries()));
        assertEquals(1, yuandao(ForgeRegistries.BLOCK_ENTITY_TYPES.getEntries()));
        assertEquals(1, yuandao(ForgeRegistries.MENU_TYPES.getEntries()));
        assertSame(ExampleMod.FREEZE_EFFECT.get(), ForgeRegistries.MOB_EFFECTS.getEntries().get("yuandao:freeze"));
        assertSame(CreativeTab.EXAMPLE_TAB.get(), ForgeRegistry.of(Registries.f_279569_).getEntries().get("yuandao:example_tab"));
        assertSame(ExampleBlocks.ZHAOHUNFAN_BLOCK.get(), ((BlockItem) ExampleBlocks.ZHAOHUNFAN_ITEM.get()).getBlock());
        assertTrue(Minecraft.m_91087_().f_91066_.keyMappings.stream()
                .anyMatch(k -> k.getName().equals("key.yuandao.open_talisman_gui")));
    }

    @Test
    void theCommonSubscriberLoadsWhereTheClientClassesAreMissingAsOnADedicatedServer() throws Exception {
        // The code source of ModEvents is the location of the mod's compiled classes, which
        // becomes the new loader's only URL.
        URL classes = ModEvents.class.getProtectionDomain().getCodeSource().getLocation();
        // With the platform loader as parent, lookups do not fall back to the test's class path,
        // and findClass turns down any net.minecraft.client name.
        ClassLoader server = new URLClassLoader(new URL[] {classes}, ClassLoader.getPlatformClassLoader()) {
            @Override
            protected Class<?> findClass(String name) throws ClassNotFoundException {
                if (name.startsWith("net.minecraft.client.")) {
                    throw new ClassNotFoundException(name);
                }
                return super.findClass(name);
            }
        };
        // Passing true runs the static initializers, and getDeclaredMethods resolves the types in
        // every method signature; a client class reached by either step fails the test.
        Class.forName(ModEvents.class.getName(), true, server).getDeclaredMethods();
    }

    @Test
    void creativeTabListsItsEntriesInOrder() {
        new TestWorld();
        List<ItemStack> items = CreativeTab.EXAMPLE_TAB.get().getDisplayItems();
        // 27 is one more than the 26 items counted above; position 0 holds the vanilla
        // Items.f_42516_, and the mod's own entries follow it.
        assertEquals(27, items.size());
        assertSame(Items.f_42516_, items.get(0).m_41720_());
        assertSame(ExampleItems.KONGFU.get(), items.get(1).m_41720_());
        assertSame(ExampleBlocks.ZHIFUTAI_ITEM.get(), items.get(18).m_41720_());
        assertSame(ExampleItems.ZHUSHA.get(), items.get(26).m_41720_());
    }
}

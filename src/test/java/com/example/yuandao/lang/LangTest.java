/*
 * Checks that every text the mod shows resolves through its language file instead of appearing as
 * a raw key. One test reads the tooltip of each "yuandao:" item with shift up and down and checks
 * how many lines each kind of item gives; the other collects the tab name, the key binding's name
 * and category, fixed message keys, two messages with an argument, and the name of every
 * registered mob effect. assertResolved treats any lowercase letter, dot, lowercase letter run as
 * an unresolved key.
 */
package com.example.yuandao.lang;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.example.yuandao.TestWorld;
import com.example.yuandao.key.KeyBindings;
import com.example.yuandao.tab.CreativeTab;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class LangTest {
    /** A key the lang file lacks shows as itself: lowercase words joined by dots. */
    private static void assertResolved(String shown) {
        // (?s) lets the pattern run across line breaks; "message.yuandao.stuck" fails it, while
        // "3.5" or "Done." passes.
        assertFalse(shown.matches("(?s).*[a-z]\\.[a-z].*"), shown);
    }

    @Test
    void tooltipsAndNamesResolveWithAndWithoutShift() {
        TestWorld w = new TestWorld();
        try {
            for (boolean shift : new boolean[] {false, true}) {
                // shiftDown is static, so the finally block resets it for later tests even when an
                // assertion fails.
                Screen.shiftDown = shift;
                ForgeRegistries.ITEMS.getEntries().forEach((id, item) -> {
                    if (id.startsWith("yuandao:")) {
                        List<Component> lines = new ItemStack(item).m_41651_(w.player, null);
                        lines.forEach(line -> assertResolved(line.getString()));
                        // A plain Item or a BlockItem must give exactly one line, its name; every
                        // other item class must add at least one more.
                        assertEquals(item.getClass() == Item.class || item instanceof BlockItem, lines.size() == 1, id);
                    }
                });
            }
        } finally {
            Screen.shiftDown = false;
        }
    }

    @Test
    void everyMessageAndNameResolves() {
        new TestWorld();
        List<String> shown = new ArrayList<>(List.of(CreativeTab.EXAMPLE_TAB.get().getDisplayName().getString(),
                TestWorld.text(KeyBindings.OPEN_TALISMAN_GUI.getName()),
                TestWorld.text(KeyBindings.OPEN_TALISMAN_GUI.getCategory())));
        for (String key : List.of("stuck", "replaced_helmet", "fengyun.invisibility_upper",
                "fengyun.invisibility_supreme", "zhaoyaojing.cooldown", "zhaoyaojing.depleted", "zhaoyaojing.dark",
                "zhaoyaojing.multiplier.1", "zhaoyaojing.multiplier.2", "zhaoyaojing.multiplier.3",
                "zhaoyaojing.multiplier.4")) {
            shown.add(TestWorld.text("message.yuandao." + key));
        }
        for (String key : List.of("tianlei.blessing", "fengyun.blessing")) {
            String text = Component.m_237110_("message.yuandao." + key, "@rank").getString();
            // The argument must show up exactly once in the text; split with -1 keeps trailing
            // empty strings, so an argument at the very end still counts.
            assertEquals(1, text.split("@rank", -1).length - 1, text);
            shown.add(text);
        }
        // Every registered effect is covered, vanilla ones included; "yuandao:freeze" becomes
        // "effect.yuandao.freeze".
        ForgeRegistries.MOB_EFFECTS.getEntries().keySet().forEach(id -> shown.add(TestWorld.text("effect." + id.replace(':', '.'))));
        shown.forEach(LangTest::assertResolved);
    }
}

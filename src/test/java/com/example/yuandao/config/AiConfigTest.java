/*
 * Tests the mod's AI settings end to end. One test presses the mod's key binding, ticks the client
 * and expects the config screen, then sends clicks and key events to it and reads the JSON file it
 * writes. The other deletes the file, loads to get the default file written, then checks that an
 * empty file and a truncated JSON object both load the defaults and are left untouched. Both tests
 * work on the same file, relative to the working directory.
 */
package com.example.yuandao.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.example.yuandao.TestWorld;
import com.example.yuandao.gui.AiConfigScreen;
import com.example.yuandao.key.KeyBindings;
import com.example.yuandao.util.AiConfigManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

import org.junit.jupiter.api.Test;

class AiConfigTest {
    /**
     * Relative, so it resolves against the directory the tests run in, and both tests read and
     * write that same file.
     */
    private static final Path FILE = Path.of("config", "yuandao", "ai_config.json");
    private static final String DEFAULT_URL = "https://ark.cn-beijing.volces.com/api/v3/responses";

    /**
     * Rereads and parses the file on each call, so every assertion sees what was last written.
     */
    private static String saved(String name) throws Exception {
        JsonObject json = JsonParser.parseString(Files.readString(FILE)).getAsJsonObject();
        return json.get(name).getAsString();
    }

    @Test
    void theOKeyOpensTheConfigScreenAndSavingWritesTheFile() throws Exception {
        TestWorld w = new TestWorld();
        // Known values are set first so the outcome does not depend on what an earlier test left
        // in the manager.
        AiConfigManager.setApiUrl("http://x");
        AiConfigManager.setApiKey("k");
        AiConfigManager.setModel("m");
        KeyBindings.OPEN_TALISMAN_GUI.press();
        // The press is handled on the client tick; only after it is the config screen current.
        Minecraft.m_91087_().tick();
        Screen s = assertInstanceOf(AiConfigScreen.class, Minecraft.m_91087_().screen);
        s.m_6375_(213, 95, 0);
        for (int i = 0; i < "http://x".length(); i++) {
            s.m_7933_(259, 0, 0);
        }
        s.m_6375_(213, 135, 0);
        // A typed '2' after the existing "k" gives the "k2" checked below, so typing adds to the
        // field's text.
        s.m_5534_('2', 0);
        // This click saves and closes: the file, the chat message and the null screen are all
        // checked after it.
        s.m_6375_(213, 210, 0);
        assertEquals(DEFAULT_URL, saved("apiUrl"), "an empty URL saves the default");
        assertEquals("k2", saved("apiKey"));
        assertEquals("m", saved("model"));
        assertEquals("§aAI 配置已保存！", w.lastMessage());
        assertNull(Minecraft.m_91087_().screen);
    }

    @Test
    void theFirstLoadWritesTheDefaultFileAndAnEmptyOrBrokenOneLoadsTheDefaults() throws Exception {
        Files.deleteIfExists(FILE);
        AiConfigManager.load();
        assertEquals(DEFAULT_URL, saved("apiUrl"));
        assertEquals("", saved("apiKey"));
        assertEquals("doubao-seed-1-8-251228", saved("model"));
        // The two texts are an empty file and a JSON object cut off after its first key.
        for (String text : new String[] {"", "{\"apiKey\": "}) {
            Files.writeString(FILE, text);
            AiConfigManager.load();
            assertEquals(DEFAULT_URL, AiConfigManager.getApiUrl());
            assertEquals(text, Files.readString(FILE), "the file is left as it is");
        }
    }
}

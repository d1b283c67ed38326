// Stand-in for Minecraft 1.20.1 (stubs/, not the real game): the client's language table, read from the lang files on the classpath.
package net.minecraft.locale;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Language {
    private static final Map<String, String> TABLE = new HashMap<>();

    /** Host-side: reads assets/NAMESPACE/lang/en_us.json, the file every client falls back to. */
    public static void load(String namespace) throws IOException {
        try (InputStream in = Language.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json")) {
            if (in != null) {
                TABLE.putAll(new Gson().<Map<String, String>>fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                        new TypeToken<Map<String, String>>() { }.getType()));
            }
        }
    }

    /** A missing key shows as itself, as on a real client. */
    public static String getOrDefault(String key) {
        return TABLE.getOrDefault(key, key);
    }
}

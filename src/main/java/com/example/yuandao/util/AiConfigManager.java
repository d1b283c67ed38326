/*
 * Keeps one lazily loaded AI connection config in a static field and mirrors it to
 * config/yuandao/ai_config.json as pretty-printed JSON. Every static getter and setter first calls
 * ensureLoaded, so the first access reads the file, or writes the defaults when the file does not
 * exist. Setters then change the in-memory copy and write the whole object back. load is public,
 * so calling it again rereads the file.
 */
package com.example.yuandao.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class AiConfigManager {

    /**
     * This is a relative path, so it resolves against the process working directory.
     */
    private static final Path CONFIG_DIR = Paths.get("config", "yuandao");
    private static final Path CONFIG_FILE = CONFIG_DIR.resolve("ai_config.json");

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private static AiConfig config = null; // null 表示未加载

    /**
     * Gson builds this through the implicit no-argument constructor, so any key missing from the
     * file keeps its initial value here.
     */
    public static class AiConfig {
        private String apiKey = "";
        private String apiUrl = "https://ark.cn-beijing.volces.com/api/v3/responses";
        private String model = "doubao-seed-1-8-251228";

        public String getApiKey() { return apiKey; }
        public void setApiKey(String apiKey) { this.apiKey = apiKey; }

        public String getApiUrl() { return apiUrl; }
        public void setApiUrl(String apiUrl) { this.apiUrl = apiUrl; }

        public String getModel() { return model; }
        public void setModel(String model) { this.model = model; }
    }

    // 确保 config 已加载，如果没有则加载一次
    private static void ensureLoaded() {
        if (config == null) {
            load();
        }
    }

    public static void load() {
        try {
            if (!Files.exists(CONFIG_FILE)) {
                // config must be set before save, because save calls ensureLoaded; with config
                // still null, load and save would call each other without end.
                config = new AiConfig();
                save(); // 生成默认配置文件
                return;
            }
            // The file is read with the platform default charset, which is the same one save
            // writes with.
            String json = new String(Files.readAllBytes(CONFIG_FILE));
            config = GSON.fromJson(json, AiConfig.class);
            // Gson returns null rather than throwing for an empty file, so this throw sends that
            // case to the catch below.
            if (config == null) {
                throw new IOException("配置文件为空");
            }
            System.out.println("[AI] 配置加载成功: " + CONFIG_FILE.toAbsolutePath());
        } catch (IOException | JsonParseException e) {
            System.err.println("[AI] 加载配置失败: " + e.getMessage());
            // On a read failure, an empty file or broken JSON the built-in defaults are kept in
            // memory only, and the file is not rewritten.
            config = new AiConfig();
        }
    }

    public static void save() {
        ensureLoaded();
        try {
            if (!Files.exists(CONFIG_DIR)) {
                Files.createDirectories(CONFIG_DIR);
            }
            String json = GSON.toJson(config);
            // A failed write is only logged, and the in-memory values stay as they are. A setter's
            // change therefore still applies for this run even when the file is not updated.
            Files.write(CONFIG_FILE, json.getBytes());
            System.out.println("[AI] 配置保存成功: " + CONFIG_FILE.toAbsolutePath());
        } catch (IOException e) {
            System.err.println("[AI] 保存配置失败: " + e.getMessage());
        }
    }

    // Getter 自动确保加载
    public static String getApiKey() {
        ensureLoaded();
        return config.getApiKey();
    }

    public static String getApiUrl() {
        ensureLoaded();
        return config.getApiUrl();
    }

    public static String getModel() {
        ensureLoaded();
        return config.getModel();
    }

    // Setter 自动保存
    public static void setApiKey(String key) {
        ensureLoaded();
        config.setApiKey(key);
        save();
    }

    public static void setApiUrl(String url) {
        ensureLoaded();
        config.setApiUrl(url);
        save();
    }

    public static void setModel(String model) {
        ensureLoaded();
        config.setModel(model);
        save();
    }
}

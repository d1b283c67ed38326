// Stand-in for Forge 47 (stubs/, not the real loader): the registry behind each registry key.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private static final Map<ResourceKey<?>, ForgeRegistry<?>> BY_KEY = new HashMap<>();
    private final ResourceKey<Registry<V>> key;
    private final Map<String, V> entries = new LinkedHashMap<>();

    private ForgeRegistry(ResourceKey<Registry<V>> key) {
        this.key = key;
    }

    @SuppressWarnings("unchecked")
    public static <V> ForgeRegistry<V> of(ResourceKey<? extends Registry<V>> key) {
        return (ForgeRegistry<V>) BY_KEY.computeIfAbsent(key, k -> new ForgeRegistry<>((ResourceKey<Registry<V>>) k));
    }

    @Override
    public ResourceKey<Registry<V>> getRegistryKey() { return key; }

    /**
     * Keyed by id string here; Forge gives a set of ResourceKey-keyed entries.
     */
    @Override
    public Map<String, V> getEntries() { return entries; }

    /**
     * Returns the id as a string; Forge returns a ResourceLocation.
     */
    @Override
    public String getKey(V value) {
        return entries.entrySet().stream().filter(e -> e.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
    }

    /** Host-side: adds an entry; an id is taken once. */
    public <T extends V> T register(String id, T value) {
        if (entries.putIfAbsent(id, value) != null) {
            throw new IllegalStateException("Duplicate registration " + id + " in " + key);
        }
        return value;
    }
}

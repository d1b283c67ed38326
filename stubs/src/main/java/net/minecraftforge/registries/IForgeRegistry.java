// Stand-in for Forge 47 (stubs/, not the real loader): a registry of one kind of game object.
package net.minecraftforge.registries;

import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

public interface IForgeRegistry<V> {
    ResourceKey<Registry<V>> getRegistryKey();

    /** Host-side: the entries by id ("namespace:path"), in registration order. */
    Map<String, V> getEntries();

    String getKey(V value);
}

// Stand-in for Minecraft 1.20.1 (stubs/, not the real game): a named key.
package net.minecraft.resources;

import net.minecraft.core.Registry;

public final class ResourceKey<T> {
    private final String name;

    private ResourceKey(String name) {
        this.name = name;
    }

    public static <T> ResourceKey<Registry<T>> createRegistryKey(String name) {
        return new ResourceKey<>(name);
    }

    public static <T> ResourceKey<T> create(ResourceKey<? extends Registry<T>> registry, String location) {
        // Joins registry and location into one string; Minecraft keeps them as two separate names.
        return new ResourceKey<>(registry.name + "/" + location);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResourceKey<?> k && k.name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}

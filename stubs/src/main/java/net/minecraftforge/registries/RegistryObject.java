// Stand-in for Forge 47 (stubs/, not the real loader): a registry entry that is filled when its registry fires.
package net.minecraftforge.registries;

import java.util.function.Supplier;

public final class RegistryObject<T> implements Supplier<T> {
    final String id;
    T value;

    RegistryObject(String id) {
        this.id = id;
    }

    @Override
    public T get() {
        if (value == null) {
            throw new NullPointerException("Registry Object not present: " + id);
        }
        return value;
    }
}

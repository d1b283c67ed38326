// Stand-in for Forge 47 (stubs/, not the real loader): collects a mod's entries for one registry and registers them when that registry fires.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class DeferredRegister<T> {
    private final ResourceKey<? extends Registry<T>> registryKey;
    private final String modid;
    private final Map<RegistryObject<? extends T>, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(ResourceKey<? extends Registry<T>> registryKey, String modid) {
        this.registryKey = registryKey;
        this.modid = modid;
    }

    public static <T> DeferredRegister<T> create(IForgeRegistry<T> registry, String modid) {
        return new DeferredRegister<>(registry.getRegistryKey(), modid);
    }

    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> key, String modid) {
        return new DeferredRegister<>(key, modid);
    }

    /**
     * Unlike Forge, a repeated name and a call made after the registry has fired are not refused
     * here. A repeated name fails only when the registry fires, and a late entry is never
     * registered.
     */
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        RegistryObject<I> object = new RegistryObject<>(modid + ":" + name);
        entries.put(object, supplier);
        return object;
    }

    public void register(IEventBus bus) { bus.register(this); }

    /** Runs each supplier in order and fills its RegistryObject. */
    @SubscribeEvent
    @SuppressWarnings("unchecked")
    public void addEntries(RegisterEvent event) {
        if (event.getRegistryKey().equals(registryKey)) {
            ForgeRegistry<T> registry = ForgeRegistry.of(registryKey);
            entries.forEach((object, supplier) -> ((RegistryObject<T>) object).value = registry.register(object.id, supplier.get()));
        }
    }
}

// Stand-in for Forge 47 (stubs/, not the real loader): an event bus.
package net.minecraftforge.eventbus.api;

public interface IEventBus {
    /** A class registers its static @SubscribeEvent methods, an object its instance ones. */
    void register(Object target);

    boolean post(Event event);
}

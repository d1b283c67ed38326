// Stand-in for Forge 47 (stubs/, not the real loader): an event bus that calls each handler whose parameter type the event is an instance of.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Handlers run with no priorities and post always returns false, whereas Forge's bus orders
 * handlers by priority and returns whether the event was cancelled.
 */
public class EventBus implements IEventBus {
    private record Listener(Object target, Method method) { }

    private final List<Listener> listeners = new ArrayList<>();

    @Override
    public void register(Object target) {
        boolean isClass = target instanceof Class;
        Class<?> type = isClass ? (Class<?>) target : target.getClass();
        for (Method m : type.getMethods()) {
            if (m.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(m.getModifiers()) == isClass
                    && m.getParameterCount() == 1) {
                listeners.add(new Listener(isClass ? null : target, m));
            }
        }
    }

    @Override
    public boolean post(Event event) {
        for (Listener l : new ArrayList<>(listeners)) {
            if (l.method.getParameterTypes()[0].isInstance(event)) {
                try {
                    l.method.invoke(l.target, event);
                } catch (InvocationTargetException e) {
                    throw e.getCause() instanceof RuntimeException r ? r : new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return false;
    }
}

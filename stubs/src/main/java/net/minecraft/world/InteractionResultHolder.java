// Stand-in for Minecraft 1.20.1 (stubs/, not the real game): the outcome of an item use with the resulting stack.
package net.minecraft.world;

public class InteractionResultHolder<T> {
    private final T object;

    public InteractionResultHolder(InteractionResult result, T object) {
        this.object = object;
    }

    public static <T> InteractionResultHolder<T> m_19090_(T o) { return new InteractionResultHolder<>(InteractionResult.SUCCESS, o); }

    public static <T> InteractionResultHolder<T> m_19092_(T o, boolean isClientSide) {
        return isClientSide ? m_19090_(o) : m_19096_(o);
    }

    public static <T> InteractionResultHolder<T> m_19096_(T o) { return new InteractionResultHolder<>(InteractionResult.CONSUME, o); }

    public static <T> InteractionResultHolder<T> m_19098_(T o) { return new InteractionResultHolder<>(InteractionResult.PASS, o); }

    public static <T> InteractionResultHolder<T> m_19100_(T o) { return new InteractionResultHolder<>(InteractionResult.FAIL, o); }

    /** Host-side getter. */
    public T getObject() { return object; }
}

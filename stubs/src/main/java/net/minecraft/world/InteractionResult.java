// Stand-in for Minecraft 1.20.1 (stubs/, not the real game): the outcome of a use.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, CONSUME, PASS, FAIL;

    public static InteractionResult m_19078_(boolean isClientSide) {
        return isClientSide ? SUCCESS : CONSUME;
    }

    /** Host-side: whether the use took effect, so no other use follows. */
    public boolean consumesAction() {
        return this == SUCCESS || this == CONSUME;
    }
}

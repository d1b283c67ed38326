// Stand-in for Minecraft 1.20.1 (stubs/, not the real game): the properties a block's states have.
package net.minecraft.world.level.block.state;

import java.util.HashMap;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
    private final S any;

    private StateDefinition(S any) {
        this.any = any;
    }

    public S m_61090_() { return any; }

    public static class Builder<O, S> {
        private final O owner;

        public Builder(O owner) {
            this.owner = owner;
        }

        public Builder<O, S> m_61104_(Property<?>... properties) { return this; }

        /** Host-side: the definition, with a state whose properties are all unset. */
        @SuppressWarnings("unchecked")
        public StateDefinition<O, S> create() {
            return new StateDefinition<>((S) new BlockState((Block) owner, new HashMap<>()));
        }
    }
}

// Stand-in for Minecraft 1.20.1 (stubs/, not the real game): an entity kind: its factory and size.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<LightningBolt> f_20465_ =
            Builder.<LightningBolt>m_20704_(LightningBolt::new, MobCategory.MISC).m_20699_(0.0f, 0.0f).m_20712_("lightning_bolt");

    private final EntityFactory<T> factory;
    final float width;
    final float height;

    EntityType(EntityFactory<T> factory, float width, float height) {
        this.factory = factory;
        this.width = width;
        this.height = height;
    }

    /** Host-side: a new entity of this type, as the level would make it. */
    public T create(Level level) { return factory.create(this, level); }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float width = 0.6f;
        private float height = 1.8f;

        private Builder(EntityFactory<T> factory) {
            this.factory = factory;
        }

        /**
         * The category is dropped here; Minecraft's builder keeps it on the built type.
         */
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory);
        }

        public Builder<T> m_20699_(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * The id is dropped here; Minecraft's build passes it to a data-fixer lookup.
         */
        public EntityType<T> m_20712_(String id) { return new EntityType<>(factory, width, height); }
    }
}

// Stand-in for Minecraft 1.20.1 (stubs/, not the real game): a creative tab whose display list is built by its generator.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    private final Component title;
    private final DisplayItemsGenerator generator;

    CreativeModeTab(Builder b) {
        title = b.title;
        generator = b.generator;
    }

    public static Builder builder() { return new Builder(); }

    /** Host-side: the title and the entries the tab shows, built now. */
    public Component getDisplayName() { return title; }

    public List<ItemStack> getDisplayItems() {
        List<ItemStack> items = new ArrayList<>();
        generator.accept(new ItemDisplayParameters(), items::add);
        return items;
    }

    public record ItemDisplayParameters() { }

    public interface DisplayItemsGenerator {
        void accept(ItemDisplayParameters parameters, Output output);
    }

    public interface Output {
        void accept(ItemStack stack);

        default void m_246326_(ItemLike item) { accept(new ItemStack(item)); }
    }

    public static class Builder {
        private Component title;
        private DisplayItemsGenerator generator;

        /**
         * The tabs given are ignored, while the game records them to place this tab after them.
         */
        @SafeVarargs
        public final Builder withTabsBefore(ResourceKey<CreativeModeTab>... tabs) { return this; }

        /**
         * The icon supplier is dropped, unlike in the game, which keeps it as the tab's icon.
         */
        public Builder m_257737_(Supplier<ItemStack> icon) { return this; }

        public Builder m_257941_(Component title) {
            this.title = title;
            return this;
        }

        public Builder m_257501_(DisplayItemsGenerator generator) {
            this.generator = generator;
            return this;
        }

        public CreativeModeTab m_257652_() { return new CreativeModeTab(this); }
    }
}

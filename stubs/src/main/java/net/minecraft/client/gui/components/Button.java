// Stand-in for Minecraft 1.20.1 (stubs/, not the real game): a button that runs its action.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

public class Button extends AbstractButton {
    private final OnPress onPress;

    protected Button(int x, int y, int width, int height, Component message, OnPress onPress) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    public static Builder m_253074_(Component message, OnPress onPress) { return new Builder(message, onPress); }

    @Override
    public void m_5691_() { onPress.onPress(this); }

    /**
     * Narration is empty here; the game's button narrates its message.
     */
    @Override
    protected void m_168797_(NarrationElementOutput output) { }

    public interface OnPress {
        void onPress(Button button);
    }

    public static class Builder {
        private final Component message;
        private final OnPress onPress;
        private int x;
        private int y;
        private int width = 150;
        private int height = 20;

        Builder(Component message, OnPress onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public Builder m_252794_(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }

        public Builder m_253046_(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Button m_253136_() { return new Button(x, y, width, height, message, onPress); }
    }
}

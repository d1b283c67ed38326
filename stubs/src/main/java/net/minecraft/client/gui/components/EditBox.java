// Stand-in for Minecraft 1.20.1 (stubs/, not the real game): a text field: typed characters append while it has focus, backspace (259) removes the last.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private String value = "";
    private int maxLength = 32;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public void m_94199_(int maxLength) {
        this.maxLength = maxLength;
        m_94144_(value);
    }

    public void m_94144_(String value) { this.value = value.length() > maxLength ? value.substring(0, maxLength) : value; }

    public String m_94155_() { return value; }

    @Override
    public boolean m_5534_(char c, int modifiers) {
        // Unlike the game's field, which inserts at the cursor and drops disallowed characters,
        // this appends any character at the end.
        if (m_93696_() && value.length() < maxLength) {
            value += c;
            return true;
        }
        return false;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (m_93696_() && keyCode == 259 && !value.isEmpty()) {
            value = value.substring(0, value.length() - 1);
            return true;
        }
        return false;
    }

    @Override
    protected void m_168797_(NarrationElementOutput output) { }
}

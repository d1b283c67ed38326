// Stand-in for Minecraft 1.20.1 (stubs/, not the real game): a key binding: whether it is held, and clicks not yet consumed.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
    private final String name;
    private final String category;
    private boolean down;
    private int clickCount;

    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
        this.name = name;
        this.category = category;
    }

    public void m_7249_(boolean down) { this.down = down; }

    public boolean m_90859_() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }

    /** Host-side: the player presses the key (it is held and clicked once), and getters. */
    public void press() {
        down = true;
        clickCount++;
    }

    public boolean isDown() { return down; }

    public String getName() { return name; }

    public String getCategory() { return category; }
}

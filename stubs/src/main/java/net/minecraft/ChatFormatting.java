// Stand-in for Minecraft 1.20.1 (stubs/, not the real game): text colours and styles.
package net.minecraft;

public enum ChatFormatting {
    AQUA, BOLD, DARK_GRAY, DARK_PURPLE, GRAY, GREEN, ITALIC, LIGHT_PURPLE, RED, WHITE, YELLOW
}

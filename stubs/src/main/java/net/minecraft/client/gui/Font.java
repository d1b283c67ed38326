// Stand-in for Minecraft 1.20.1 (stubs/, not the real game): the font text is measured with.
package net.minecraft.client.gui;

public class Font {
}

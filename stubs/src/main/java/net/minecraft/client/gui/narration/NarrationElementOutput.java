// Stand-in for Minecraft 1.20.1 (stubs/, not the real game): where a widget's narration goes; nothing is narrated.
package net.minecraft.client.gui.narration;

public interface NarrationElementOutput {
}

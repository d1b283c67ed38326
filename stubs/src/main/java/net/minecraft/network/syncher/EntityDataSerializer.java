// Stand-in for Minecraft 1.20.1 (stubs/, not the real game): how an entity data value would be sent; nothing is sent.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
}

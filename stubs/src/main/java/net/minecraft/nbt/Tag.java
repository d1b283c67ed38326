// Stand-in for Minecraft 1.20.1 (stubs/, not the real game): an NBT value that holds others.
package net.minecraft.nbt;

public interface Tag {
    Tag copy();
}

// Stand-in for Minecraft 1.20.1 (stubs/, not the real game): equipment slots.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    HEAD
}

// Stand-in for Minecraft 1.20.1 (stubs/, not the real game): the two kinds of light.
package net.minecraft.world.level;

public enum LightLayer {
    SKY, BLOCK
}

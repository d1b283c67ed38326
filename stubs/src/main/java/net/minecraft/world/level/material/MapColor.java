// Stand-in for Minecraft 1.20.1 (stubs/, not the real game): map colours; they only need to exist.
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor f_283825_ = new MapColor();
    public static final MapColor f_283947_ = new MapColor();
}

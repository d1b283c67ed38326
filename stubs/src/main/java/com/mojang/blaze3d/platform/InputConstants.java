// Stand-in for Minecraft 1.20.1's input constants (stubs/, not the real library).
package com.mojang.blaze3d.platform;

public class InputConstants {
    public static final int KEY_O = 79;

    public enum Type {
        KEYSYM
    }
}

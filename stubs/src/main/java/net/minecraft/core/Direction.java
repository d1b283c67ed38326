// Stand-in for Minecraft 1.20.1 (stubs/, not the real game): the six faces of a block.
package net.minecraft.core;

public enum Direction {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    public final int stepX;
    public final int stepY;
    public final int stepZ;

    Direction(int x, int y, int z) {
        stepX = x;
        stepY = y;
        stepZ = z;
    }

    public Direction m_122424_() {
        return values()[ordinal() ^ 1];
    }

    /** Host-side: the horizontal direction a yaw looks along (0 looks to +z, 90 to -x). */
    public static Direction fromYRot(double yRot) {
        return new Direction[] {SOUTH, WEST, NORTH, EAST}[(int) Math.floor(yRot / 90.0 + 0.5) & 3];
    }
}

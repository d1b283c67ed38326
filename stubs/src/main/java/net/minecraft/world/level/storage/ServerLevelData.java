// Stand-in for Minecraft 1.20.1 (stubs/, not the real game): the server's weather state; the weather timers are not counted down.
package net.minecraft.world.level.storage;

public class ServerLevelData {
    private boolean raining;
    private boolean thundering;

    public void m_6393_(int time) { }

    public void m_6399_(int time) { }

    public void m_6398_(int time) { }

    public void m_5565_(boolean raining) { this.raining = raining; }

    public void m_5557_(boolean thundering) { this.thundering = thundering; }

    /** Host-side getters. */
    public boolean isRaining() { return raining; }

    public boolean isThundering() { return thundering; }
}

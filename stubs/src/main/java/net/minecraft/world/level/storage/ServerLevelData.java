// Stand-in for Minecraft 1.20.1 (stubs/, not the real game): the server's weather state.
package net.minecraft.world.level.storage;

public class ServerLevelData {
    private boolean raining;
    private boolean thundering;
    private int clearWeatherTime;
    private int rainTime;
    private int thunderTime;

    public void m_6393_(int time) { clearWeatherTime = time; }

    public void m_6399_(int time) { rainTime = time; }

    public void m_6398_(int time) { thunderTime = time; }

    public void m_5565_(boolean raining) { this.raining = raining; }

    public void m_5557_(boolean thundering) { this.thundering = thundering; }

    /** Host-side getters. */
    public boolean isRaining() { return raining; }

    public boolean isThundering() { return thundering; }

    public int getThunderTime() { return thunderTime; }
}

// Stand-in for Minecraft 1.20.1 (stubs/, not the real game): the client: its player, options, open screen, and work queued for the client thread.
package net.minecraft.client;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public LocalPlayer f_91074_;
    public final MultiPlayerGameMode f_91072_ = new MultiPlayerGameMode();
    public final Options f_91066_ = new Options();
    /** Host-side: the open screen, or null. */
    public Screen screen;
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public static Minecraft m_91087_() { return INSTANCE; }

    /** Opens a screen in a 427 by 240 scaled window, or closes the open one with null. */
    public void m_91152_(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(this, 427, 240);
        }
    }

    public void execute(Runnable task) { tasks.add(task); }

    /** Host-side: one client tick: queued work runs, then ClientTickEvent START and END are posted. */
    public void tick() {
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }
}

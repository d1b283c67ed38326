// Stand-in for Forge 47 (stubs/, not the real loader): client setup; enqueued work runs on the main thread after the event.
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraftforge.eventbus.api.Event;

public class FMLClientSetupEvent extends Event {
    private final List<Runnable> work = new ArrayList<>();

    public CompletableFuture<Void> enqueueWork(Runnable runnable) {
        CompletableFuture<Void> done = new CompletableFuture<>();
        work.add(() -> {
            runnable.run();
            done.complete(null);
        });
        return done;
    }

    /** Host-side: runs the enqueued work. */
    public void runEnqueuedWork() { work.forEach(Runnable::run); }
}

// Stand-in: Forge's client setup event.
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class FMLClientSetupEvent {
    public final List<Runnable> work = new ArrayList<>();

    /**
     * Returns void, not Forge's CompletableFuture.
     */
    public void enqueueWork(Runnable task) {
        work.add(task);
    }
}

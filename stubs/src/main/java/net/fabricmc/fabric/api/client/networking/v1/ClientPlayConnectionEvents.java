// Stand-in: Fabric API's join event.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_310;

public final class ClientPlayConnectionEvents {
    public static final Event<Join> JOIN = new Event<>(Join.class);

    public interface Join {
        /**
         * Fabric types handler and sender; here Object.
         */
        void onPlayReady(Object handler, Object sender, class_310 client);
    }
}

// Stand-in: game's connecting screen.
package net.minecraft;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;

public class class_412 {
    public static void method_36877(class_437 parent, class_310 client, class_639 address, class_642 entry, boolean quickPlay, Object cookies) {
        // Fires JOIN immediately, unlike the game's asynchronous connection.
        System.out.println("Connecting to " + address + " from " + parent.getClass().getSimpleName());
        client.server = entry;
        client.field_1724 = new class_746();
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(null, null, client);
    }
}

// Stand-in: Fabric API's payload sending, and the server.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public final class ClientPlayNetworking {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void send(class_8710 payload) {
        class_9139 codec = PayloadTypeRegistry.playC2S().codecs.get(payload.method_56479());
        if (codec == null) {
            throw new IllegalArgumentException("Unregistered payload " + payload.method_56479());
        }
        class_2540 buffer = new class_2540();
        codec.encoder().accept(payload, buffer);
        // This stub decodes locally and prints instead of sending to a server.
        System.out.println("Server received " + codec.decoder().apply(buffer));
    }
}

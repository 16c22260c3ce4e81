/*
 * Keeps one fixed server entry in the client's server list, puts a join button for it on the
 * screen of type class_442, and reports mod hashes to that server on joining it. At client start,
 * ensureListed renames a matching entry, rewrites entries for listed old hosts, or adds a new one,
 * then moves the entry to the top and saves. The button and join connect straight to
 * SERVER_ADDRESS without needing the list entry. After a join, the address must match
 * SERVER_ADDRESS, port included, before the payload and the chat message are sent.
 */
package tech.quanetia.aternosmod.client;

import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_412;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_442;
import net.minecraft.class_639;
import net.minecraft.class_641;
import net.minecraft.class_642;

import tech.quanetia.aternosmod.SharedModHashes;
import tech.quanetia.aternosmod.SharedModPayload;

public final class AternosModClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // Running at client start means the list is fixed before the player can open it, so the
        // entry is already in place on first view.
        ClientLifecycleEvents.CLIENT_STARTED.register(AternosModClient::onStarted);
        ScreenEvents.AFTER_INIT.register(AternosModClient::addJoinButton);
        PayloadTypeRegistry.playC2S().register(SharedModPayload.ID, SharedModPayload.CODEC);
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
            class_642 current = client.method_1558();
            // With no current server entry there is no address to compare, and with no player
            // there is nowhere to show the message.
            if (current == null || client.field_1724 == null) {
                return;
            }
            // Case is ignored, but the port must match too, so joining the same host on a
            // different port sends nothing.
            if (!SERVER_ADDRESS.equalsIgnoreCase(current.field_3761)) {
                return;
            }
            ClientPlayNetworking.send(new SharedModPayload(List.copyOf(SharedModHashes.collect())));
            client.field_1724.method_7353(class_2561.method_43471("aternosmod.connected"), false);
        });
    }


    private static void addJoinButton(class_310 client, class_437 screen, int width, int height) {
        if (!(screen instanceof class_442)) {
            return;
        }
        int buttonWidth = 200;
        int buttonHeight = 20;
        int x = width / 2 - buttonWidth / 2;
        // The offset is height / 4 + 152; on a 240-high screen that gives 212, and since 212 + 20
        // passes 240 - 28 = 212, y is pulled up to 192.
        int y = height / 4 + 48 + 96 + 8;
        if (y + buttonHeight > height - 28) {
            y = height - 28 - buttonHeight;
        }
        Screens.getButtons(screen).add(class_4185.method_46430(class_2561.method_43471("aternosmod.join"), button -> join(screen))
                .method_46434(x, y, buttonWidth, buttonHeight)
                .method_46431());
    }

    static void join(class_437 parent) {
        class_310 client = class_310.method_1551();
        // A new entry object is passed, so joining does not depend on ensureListed having run.
        class_412.method_36877(parent, client, class_639.method_2950(SERVER_ADDRESS), new class_642(SERVER_NAME, SERVER_ADDRESS, class_642.class_8678.field_45611), false, null);
    }

    private static void onStarted(class_310 client) {
        ensureListed(client);
    }

    /**
     * The list is saved only when an entry was renamed, rewritten or added; otherwise it is left
     * untouched, even if the entry is not at the top.
     */
    static void ensureListed(class_310 client) {
        class_641 list = new class_641(client);
        list.method_2981();

        boolean hasCurrent = false;
        boolean changed = false;
        for (int i = 0; i < list.method_2984(); i++) {
            class_642 info = list.method_2982(i);
            if (info == null || info.field_3761 == null) {
                continue;
            }
            // Every entry with the exact address is renamed, not just the first, so duplicates all
            // end up named SERVER_NAME.
            if (SERVER_ADDRESS.equalsIgnoreCase(info.field_3761)) {
                if (!SERVER_NAME.equals(info.field_3752)) {
                    info.field_3752 = SERVER_NAME;
                    changed = true;
                }
                hasCurrent = true;
            } else if (staleAddress(info.field_3761)) {
                info.field_3761 = SERVER_ADDRESS;
                info.field_3752 = SERVER_NAME;
                hasCurrent = true;
                changed = true;
            }
        }

        if (!hasCurrent) {
            list.method_2988(new class_642(SERVER_NAME, SERVER_ADDRESS, class_642.class_8678.field_45611), false);
            changed = true;
        }

        if (!changed) {
            return;
        }

        // Move the first matching entry to the top of the server list
        for (int i = 0; i < list.method_2984(); i++) {
            class_642 info = list.method_2982(i);
            if (info != null && SERVER_ADDRESS.equalsIgnoreCase(info.field_3761)) {
                // Adjacent swaps bubble the entry from i up to 0 and keep the others in order; for
                // i = 2 the swaps are (2,1), then (1,0).
                for (int j = i; j > 0; j--) {
                    list.method_2985(j, j - 1);
                }
                break;
            }
        }

        list.method_2987();
    }

    /**
     * For "old.server.example:25565" the last colon splits off the port, leaving a host that
     * matches; an address with no colon is compared whole.
     */
    private static boolean staleAddress(String address) {
        String host = address;
        // Strip the port unless the address contains a bracketed IPv6 literal
        int colon = address.lastIndexOf(':');
        // Any ']' means a bracketed IPv6 literal, so the address is compared whole and cannot
        // match these hostnames.
        if (colon > 0 && address.indexOf(']') < 0) {
            host = address.substring(0, colon);
        }
        return host.equalsIgnoreCase("legacy.server.example")
                || host.equalsIgnoreCase("mod.server.example")
                || host.equalsIgnoreCase("old.server.example");
    }

    private static final String SERVER_ADDRESS = "play.server.example:25566";

    private static final String SERVER_NAME = "Example Server";
}

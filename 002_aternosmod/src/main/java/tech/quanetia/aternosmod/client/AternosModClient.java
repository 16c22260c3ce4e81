package tech.quanetia.aternosmod.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_412;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_442;
import net.minecraft.class_639;
import net.minecraft.class_641;
import net.minecraft.class_642;

import tech.quanetia.aternosmod.AternosMod;

/**
 * Client-side glue that makes joining Aternos one-step.
 *
 * <p>Three things happen:
 *
 * <ol>
 *   <li>The Aternos entry is guaranteed to be present in the multiplayer
 *       server list (and pushed to the top of it); the list is saved so the
 *       entry survives restarts.</li>
 *   <li>An <b>Aternos</b> join button is added to the title screen. Pressing
 *       it starts a connection to the Aternos address directly.</li>
 *   <li>When the client joins a server whose entry has the Aternos address,
 *       a chat message confirming the connection is shown.</li>
 * </ol>
 */
public final class AternosModClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // Keep the server-list entry present on every client that loads this
        // mod.
        ClientLifecycleEvents.CLIENT_STARTED.register(AternosModClient::ensureListed);

        // Add an "Aternos" button to the title screen.
        ScreenEvents.AFTER_INIT.register(AternosModClient::addJoinButton);

        // Show a chat message when the joined server is the Aternos one.
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
            class_642 current = client.method_1558();
            // Either value can be null here; the message is skipped then rather than failing.
            if (current != null && client.field_1724 != null) {
                // Matching is exact apart from case, so an entry saved with another spelling of
                // the host or port gets no message.
                if (AternosMod.ADDRESS.equalsIgnoreCase(current.field_3761)) {
                    client.field_1724.method_7353(class_2561.method_43471("aternosmod.connected"), false);
                }
            }
        });
    }

    /**
     * Adds an "Aternos" button to the title screen.
     *
     * <p>The button sits on its own row below the standard column of buttons,
     * horizontally centered on the screen. We clamp the y-coordinate so the
     * button never runs off the bottom of the window at small GUI scales.
     */
    private static void addJoinButton(class_310 client, class_437 screen,
                                      int scaledWidth, int scaledHeight) {
        // AFTER_INIT fires for every screen, so all but class_442 are left untouched.
        if (!(screen instanceof class_442)) {
            return;
        }

        final int buttonWidth = 200;
        final int buttonHeight = 20;
        // With scaledWidth 427, x = 213 - 100 = 113, centering the 200-wide button.
        final int x = scaledWidth / 2 - buttonWidth / 2;
        // Below the standard title-screen buttons, kept clear of the bottom edge.
        int y = scaledHeight / 4 + 48 + 96 + 8;
        // With scaledHeight 240, y starts at 60+48+96+8 = 212; 212+20 exceeds 212, so y becomes
        // 240-28-20 = 192.
        if (y + buttonHeight > scaledHeight - 28) {
            y = scaledHeight - 28 - buttonHeight;
        }

        class_4185 button = class_4185.method_46430(
                class_2561.method_43471("aternosmod.join"),
                b -> join(screen))
                .method_46434(x, y, buttonWidth, buttonHeight)
                .method_46431();

        Screens.getButtons(screen).add(button);
    }

    /**
     * Connects to the Aternos address using a transient server entry, passing
     * the current screen as the parent so disconnects return the user there.
     */
    static void join(class_437 parent) {
        class_310 client = class_310.method_1551();
        class_412.method_36877(
                parent,
                client,
                class_639.method_2950(AternosMod.ADDRESS),
                new class_642(AternosMod.SERVER_NAME, AternosMod.ADDRESS,
                        class_642.class_8678.field_45611),
                false,
                null);
    }

    /**
     * Ensures the server list contains an Aternos entry and that it is the
     * first entry so players never hunt for it.
     *
     * <p>The entry is appended and then moved to the front by swapping it
     * with its neighbours. To avoid creating a duplicate on every launch, we
     * only insert when an entry with the same address is not already present.
     */
    static void ensureListed(class_310 client) {
        class_641 list = new class_641(client);
        list.method_2981();

        // A match by address alone, ignoring name, ends the method before anything is added or
        // saved, so later launches add no duplicate.
        for (int i = 0; i < list.method_2984(); i++) {
            class_642 info = list.method_2982(i);
            if (info != null && AternosMod.ADDRESS.equalsIgnoreCase(info.field_3761)) {
                // Already listed. Leave it.
                return;
            }
        }

        list.method_2988(new class_642(AternosMod.SERVER_NAME, AternosMod.ADDRESS,
                class_642.class_8678.field_45611), false);
        // Move the Aternos entry from the end to the top by swapping it with
        // each preceding entry in turn.
        for (int i = list.method_2984() - 1; i > 0; i--) {
            // Each swap moves the new entry one slot up, keeping the others in order; with 4
            // entries the swaps are (3,2), (2,1), (1,0).
            list.method_2985(i, i - 1);
        }
        // Saved only after an insert; the early return skips it.
        list.method_2987();
    }
}

/*
 * Checks the second build's jobs against the stubs package. launch captures all output, runs the
 * entry points on a temporary game folder and starts the client. Tests then assert on the start
 * log, servers.dat and the printed connection text, resetting PRINTED by hand before each output
 * check.
 */
package tech.quanetia.aternosmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_442;
import net.minecraft.class_642;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import stubs.Widget;
import stubs.fabric.Launcher;

class JobsTest {
    private static final ByteArrayOutputStream PRINTED = new ByteArrayOutputStream();

    @TempDir
    static Path game;

    private static String startLog;

    @BeforeAll
    static void launch() throws Exception {
        System.setOut(new PrintStream(PRINTED, true));
        System.setErr(System.out);
        FabricLoader.getInstance().gameDir = game;
        Launcher.entrypoints();
        // The buffer isn't cleared here, so start output stays in PRINTED until a test resets it.
        startLog = PRINTED.toString();
        Launcher.start(game);
    }

    @Test
    void job12StartupLog() {
        assertTrue(startLog.contains("connect to join.server.example:25566"), startLog);
    }

    @Test
    void job13ServerListAppendsToTopOnlyWhenMissing(@TempDir Path dir) throws Exception {
        Path servers = dir.resolve("servers.dat");
        Files.writeString(servers, "A\ta\nB\tb\n");
        Launcher.start(dir);
        // A missing entry goes on top under the name Aternos.
        assertEquals(List.of("Aternos\tjoin.server.example:25566", "A\ta", "B\tb"), Files.readAllLines(servers));
        Files.writeString(servers, "A\ta\nM\tJOIN.server.example:25566\n");
        servers.toFile().setLastModified(0);
        Launcher.start(dir);
        // The host match ignores case, so the capitalised entry counts as present, nothing is
        // added, and the file keeps time 0.
        assertEquals(List.of("A\ta", "M\tJOIN.server.example:25566"), Files.readAllLines(servers));
        assertEquals(0, servers.toFile().lastModified());
    }

    @Test
    void jobs14And15JoinButtonAndChatLine() {
        class_442 title = Launcher.title();
        assertEquals("\"Aternos\" x=113 y=192 width=200 height=20", title.buttons.get(0).toString());
        PRINTED.reset();
        Widget.press(title.buttons, "Aternos");
        // The press must print the connect line first and the chat line second, and nothing else.
        assertEquals("Connecting to join.server.example:25566 from class_442\n[Chat] Connected to Aternos\n", PRINTED.toString());
        PRINTED.reset();
        class_310 client = class_310.method_1551();
        client.server = new class_642("Other", "other.example:25566", class_642.class_8678.field_45611);
        // Joining another server must print nothing, and a non-title screen gets no button.
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(null, null, client);
        class_437 other = new class_437();
        ScreenEvents.AFTER_INIT.invoker().afterInit(client, other, 427, 240);
        assertTrue(other.buttons.isEmpty());
        assertEquals("", PRINTED.toString());
    }
}

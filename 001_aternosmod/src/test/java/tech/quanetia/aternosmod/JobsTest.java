/*
 * Checks the mod's jobs end to end against the stubs package. launch sends stdout and stderr into
 * PRINTED, seeds a temporary game folder, runs the entry points and starts the client once for
 * every test. Each test then asserts on files the mod rewrote or on text the stubs printed.
 * printed() clears the buffer on each read, so a later check sees only new output. Tests set
 * FabricLoader's single game-folder field themselves before using code that reads it.
 */
package tech.quanetia.aternosmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1283;
import net.minecraft.class_1309;
import net.minecraft.class_189;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_429;
import net.minecraft.class_437;
import net.minecraft.class_442;
import net.minecraft.class_446;
import net.minecraft.class_642;
import net.minecraft.class_8779;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;
import org.junit.jupiter.api.io.TempDir;
import stubs.Widget;
import stubs.fabric.Launcher;
import tech.quanetia.aternosmod.client.AternosPreLaunch;

class JobsTest {
    /**
     * Holds all console output since the last printed() call.
     */
    private static final ByteArrayOutputStream PRINTED = new ByteArrayOutputStream();

    /**
     * Static, so one folder is created and shared by the whole class, including launch.
     */
    @TempDir
    static Path game;

    /**
     * Output of the entry points alone, captured before the client starts.
     */
    private static String startLog;

    @BeforeAll
    static void launch() throws Exception {
        System.setOut(new PrintStream(PRINTED, true));
        // Both streams share one buffer, so logger warnings and stub prints appear in the order
        // they were written.
        System.setErr(System.out);
        // Every seeded file gets the same two lines. Only config/iris.properties is read back,
        // where the indented shaderPack line must come out unindented as shaderPack=(internal).
        for (String name : List.of("shaderpacks/Sildur's Basic Shaders v2.7 Fast.zip", "shaderpacks/MakeUp-UltraFast-9.6b.zip", "shaderpacks/mine.zip",
                "mods/iris-fabric-1.8.14-beta.1+mc1.21.1.jar", "mods/sodium-fabric-0.8.13+mc1.21.1.jar", "mods/mine.jar", "config/iris.properties")) {
            Files.createDirectories(game.resolve(name).getParent());
            Files.writeString(game.resolve(name), "  shaderPack=mine.zip\ncolorSpace=SRGB\n");
        }
        // Set before entrypoints() so any code under test that asks FabricLoader for the game
        // folder sees the seeded one.
        FabricLoader.getInstance().gameDir = game;
        Launcher.entrypoints();
        startLog = printed();
        Launcher.start(game);
    }

    @Test
    void jobs1And2ShaderCleanupAndStartupLog(@TempDir Path dir) throws Exception {
        assertTrue(startLog.contains("connect to join.server.example:25566"), startLog);
        // Only the user's own pack and jar survive; both named shader packs and the iris and
        // sodium jars are deleted.
        assertEquals(List.of("mine.zip"), List.of(game.resolve("shaderpacks").toFile().list()));
        assertEquals(List.of("mine.jar"), List.of(game.resolve("mods").toFile().list()));
        // The pack is reset to (internal), colorSpace keeps its place, and enableShaders=false is
        // appended.
        assertEquals(List.of("shaderPack=(internal)", "colorSpace=SRGB", "enableShaders=false"), Files.readAllLines(game.resolve("config/iris.properties")));
        // A fresh folder with a config directory but no iris.properties: pre-launch must not
        // create the file.
        Files.createDirectories(dir.resolve("config"));
        FabricLoader.getInstance().gameDir = dir;
        new AternosPreLaunch().onPreLaunch();
        assertTrue(Files.notExists(dir.resolve("config/iris.properties")));
    }

    @Test
    void job3ServerListKeptAtClientStart(@TempDir Path dir) throws Throwable {
        String server = "Example Server\tplay.server.example:25566";
        Executable start = () -> Launcher.start(dir);
        // Five entries in, five out: old and LEGACY hosts are gone, A and the [::1] entry stay,
        // the capitalised PLAY entry is renamed Example Server but keeps its address, and the
        // canonical line shows first and fourth.
        assertEquals(List.of(server, "A\ta", "6\t[::1]:25565", server, "Example Server\tPLAY.server.example:25566"), saved(dir, start, retired("server")));
        // When the server is missing it goes to the top.
        assertEquals(List.of(server, "A\ta"), saved(dir, start, "A\ta"));
        // Already present: order is left alone.
        assertEquals(List.of("A\ta", server), saved(dir, start, "A\ta", server));
        // saved backdated the file to 0, so this only holds if the last start didn't rewrite it.
        assertEquals(0, dir.resolve("servers.dat").toFile().lastModified());
    }

    @Test
    void jobs4And5JoinButtonSendsModHashesAndChatLine(@TempDir Path dir) throws Exception {
        FabricLoader.getInstance().gameDir = dir;
        // With no mods folder yet, collect gives an empty list.
        assertEquals(List.of(), SharedModHashes.collect());
        Files.createDirectories(dir.resolve("mods"));
        Files.writeString(dir.resolve("mods/b.jar"), "b");
        Files.writeString(dir.resolve("mods/a.jar"), "a");
        // a.txt is not a jar and is skipped; a.jar sorts before b.jar, so the payload lists the
        // hash of "a" and then the hash of "b".
        Files.writeString(dir.resolve("mods/a.txt"), "a");
        // One press must connect, deliver the hash payload and post the chat line, in that order.
        pressJoin(Launcher.title().buttons, "Join Example Server", "play.server.example:25566 from class_442\nServer received SharedModPayload[hashes=["
            + "ca978112ca1bbdcafac231b39a23dc4da786eff8147c4e72b9807785afee48bb, 3e23e8160039594a33894f6564e1b1348bbd7a0088d42c4acb73eeaed59c009d]]\n"
            + "[Chat] Connected to Example Server");
        class_310 client = class_310.method_1551();
        // Joining a different server must print nothing: neither payload nor chat line, as the
        // empty printed() below shows.
        client.server = new class_642("Other", "other.example:25566", class_642.class_8678.field_45611);
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(null, null, client);
        class_442 tall = new class_442();
        class_437 other = new class_437();
        // A 480-high title screen puts the button at y=272 (192 at height 240), and a plain screen
        // gets no button.
        ScreenEvents.AFTER_INIT.invoker().afterInit(client, tall, 427, 480);
        ScreenEvents.AFTER_INIT.invoker().afterInit(client, other, 427, 240);
        assertEquals(272, tall.buttons.get(0).y);
        assertTrue(other.buttons.isEmpty());
        assertEquals("", printed());
    }

    @Test
    void jobs6To9MixinsFixVideoSettingsAndNames() {
        class_429 options = new class_429();
        // The cast shows method_19828 must yield a video settings screen whose parent is the
        // options screen itself.
        assertSame(options, ((class_446) options.method_19828()).parent);
        class_3222 steve = vip("Steve");
        // A player with a list name shows it; Alex, without one, keeps the plain name.
        assertEquals("[VIP] Steve", "" + steve.getDisplayName());
        assertEquals("Alex", "" + new class_3222(new class_2561("Alex")).getDisplayName());
        // Announcements and death messages use the plain name, and right after, the display name
        // is back to the list name, so each message closes its real-name scope.
        assertEquals("Steve has made an advancement", "" + class_189.TASK.getChatAnnouncementText(new class_8779(), steve));
        assertEquals("[VIP] Steve", "" + steve.getDisplayName());
        assertEquals("Steve died", "" + new class_1283(steve).getDeathMessage());
        assertEquals("[VIP] Steve", "" + steve.getDisplayName());
        // Non-player entities keep their own name in death messages.
        assertEquals("Zombie died", "" + new class_1283(new class_1309(new class_2561("Zombie"))).getDeathMessage());
        // The real-name scope is per player: marking Alex leaves Steve on his list name.
        // endRealName clears it so later tests start clean.
        VipNames.beginRealName(vip("Alex"));
        assertEquals("[VIP] Steve", "" + steve.getDisplayName());
        VipNames.endRealName();
    }

    @Test
    void jobs10And11ForgeServerListAndJoinButton(@TempDir Path dir) throws Throwable {
        String smp = "Example SMP\tplay.smp.example:25566";
        Executable start = () -> stubs.forge.Launcher.start(dir);
        // Unlike the Fabric list, the canonical line is not moved to the top: A stays first and
        // the line shows second and fourth.
        assertEquals(List.of("A\ta", smp, "6\t[::1]:25565", smp, "Example SMP\tPLAY.smp.example:25566"), saved(dir, start, retired("smp")));
        // Missing here means appended after existing entries.
        assertEquals(List.of("A\ta", smp), saved(dir, start, "A\ta"));
        assertEquals(List.of(smp, "A\ta"), saved(dir, start, smp, "A\ta"));
        assertEquals(0, dir.resolve("servers.dat").toFile().lastModified());
        // The Forge title button has the same label format and bounds; only its connect line is
        // checked.
        pressJoin(stubs.forge.Launcher.start(dir).buttons, "Join Example SMP", "play.smp.example:25566 from TitleScreen");
    }

    /** Retired hosts with a port and without, a bracketed IPv6 entry and one to rename. */
    private static String[] retired(String domain) {
        // %1$s fills in the domain, so one template serves both loaders' hosts.
        return "A\ta\nO\told.%1$s.example:25565\n6\t[::1]:25565\nL\tLEGACY.%1$s.example\nM\tPLAY.%1$s.example:25566".formatted(domain).split("\n");
    }

    /**
     * Writes the entries as lines and backdates the file to time 0 so a later check can tell
     * whether start rewrote it, then runs start and returns the resulting lines.
     */
    private static List<String> saved(Path dir, Executable start, String... entries) throws Throwable {
        Path servers = dir.resolve("servers.dat");
        Files.write(servers, List.of(entries));
        servers.toFile().setLastModified(0);
        start.execute();
        return Files.readAllLines(servers);
    }

    private static void pressJoin(List<? extends Widget> buttons, String label, String connection) {
        // The join button must be first with fixed bounds of 200 by 20 at x=113, y=192.
        assertEquals("\"" + label + "\" x=113 y=192 width=200 height=20", buttons.get(0).toString());
        Widget.press(buttons, label);
        // printed() also empties the buffer for the caller's later checks.
        assertTrue(printed().contains("Connecting to " + connection));
    }

    private static String printed() {
        String printed = PRINTED.toString();
        PRINTED.reset();
        return printed;
    }

    private static class_3222 vip(String name) {
        class_3222 player = new class_3222(new class_2561(name));
        // A list name makes the player a VIP as far as the tests are concerned.
        player.listName = new class_2561("[VIP] " + name);
        return player;
    }
}

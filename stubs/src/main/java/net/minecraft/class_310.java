// Stand-in: the game client.
package net.minecraft;

import java.nio.file.Path;

public class class_310 {
    private static class_310 running;
    public final Path gameDir;
    public final class_315 field_1690 = new class_315();
    public class_746 field_1724;
    public class_642 server;

    /**
     * Records only folder and instance, unlike the game's.
     */
    public class_310(Path gameDir) {
        this.gameDir = gameDir;
        running = this;
    }

    public static class_310 method_1551() {
        return running;
    }

    public class_642 method_1558() {
        return server;
    }
}

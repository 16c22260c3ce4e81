// Stand-in: the game client (Forge).
package net.minecraft.client;

import java.nio.file.Path;

public class Minecraft {
    private static Minecraft running;
    public final Path gameDir;

    /**
     * Only records folder and instance.
     */
    public Minecraft(Path gameDir) {
        this.gameDir = gameDir;
        running = this;
    }

    public static Minecraft m_91087_() {
        return running;
    }
}

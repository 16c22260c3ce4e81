// Stand-in: Fabric Loader.
package net.fabricmc.loader.api;

import java.nio.file.Path;

import net.fabricmc.api.EnvType;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    public Path gameDir = Path.of(".");

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public EnvType getEnvironmentType() {
        // Always CLIENT here, unlike the real loader.
        return EnvType.CLIENT;
    }

    public Path getGameDir() {
        return gameDir;
    }
}

package tech.quanetia.aternosmod;

import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HexFormat;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

public final class SharedModHashes {
    private SharedModHashes() {
    }

    /**
     * SHA-256 hashes, in lowercase hex, of the jars directly inside the game's mods folder, in
     * file-name order. No mods folder gives none; a jar that can't be read is left out and logged.
     */
    public static List<String> collect() {
        List<String> hashes = new ArrayList<>();
        File[] jars = FabricLoader.getInstance().getGameDir().resolve("mods").toFile().listFiles((folder, name) -> name.endsWith(".jar"));
        if (jars == null) {
            return hashes;
        }
        Arrays.sort(jars);
        for (File jar : jars) {
            try {
                hashes.add(HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(Files.readAllBytes(jar.toPath()))));
            } catch (Exception error) {
                AternosMod.LOGGER.warn("Could not hash {}: {}", jar.getName(), error.toString());
            }
        }
        return hashes;
    }
}

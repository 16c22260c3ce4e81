/*
 * Removes named shader packs and mod jars from the game directory and switches shaders off in
 * iris.properties at pre-launch. Any failure is logged as a warning and stops the remaining steps.
 */
package tech.quanetia.aternosmod.client;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

import tech.quanetia.aternosmod.AternosMod;

public final class ShaderSetup {
    private ShaderSetup() {
    }

    public static void prepare() {
        // The check compares the environment name to "CLIENT", so on a dedicated server nothing
        // happens.
        if (!FabricLoader.getInstance().getEnvironmentType().name().equals("CLIENT")) {
            return;
        }
        try {
            Path game = FabricLoader.getInstance().getGameDir();
            Path packs = game.resolve("shaderpacks");
            // deleteIfExists means a file that is already gone is skipped, but an I/O error on one
            // name ends the whole run, because the catch is outside the loops.
            for (String name : PACKS) {
                delete(packs, name);
            }
            Path mods = game.resolve("mods");
            for (String name : MODS) {
                delete(mods, name);
            }
            disable(game.resolve("config").resolve("iris.properties"));
        } catch (Exception error) {
            AternosMod.LOGGER.warn("Could not clear leftover shader files: {}", error.toString());
        }
    }

    private static void delete(Path directory, String name) throws Exception {
        // Normalizing and checking the prefix keeps a name containing ".." from resolving outside
        // the directory.
        Path target = directory.resolve(name).normalize();
        if (!target.startsWith(directory.normalize())) {
            return;
        }
        Files.deleteIfExists(target);
    }

    private static void disable(Path props) throws Exception {
        if (!Files.isRegularFile(props)) {
            return;
        }
        // The list is copied because lines may be appended below.
        List<String> lines = new ArrayList<>(Files.readAllLines(props));
        boolean pack = false;
        boolean enabled = false;
        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i).trim();
            // The check uses the trimmed line, but the whole line is replaced, so leading spaces
            // are dropped; every matching line is rewritten, not just the first.
            if (line.startsWith("shaderPack=")) {
                lines.set(i, "shaderPack=(internal)");
                pack = true;
            } else if (line.startsWith("enableShaders=")) {
                lines.set(i, "enableShaders=false");
                enabled = true;
            }
        }
        // Missing keys are appended so both settings are present after the write.
        if (!pack) {
            lines.add("shaderPack=(internal)");
        }
        if (!enabled) {
            lines.add("enableShaders=false");
        }
        Files.write(props, lines);
    }

    private static final String[] PACKS = {
        "Sildur's Basic Shaders v2.7 Fast.zip",
        "MakeUp-UltraFast-9.6b.zip"
    };

    private static final String[] MODS = {
        "iris-fabric-1.8.14-beta.1+mc1.21.1.jar",
        "sodium-fabric-0.8.13+mc1.21.1.jar"
    };
}

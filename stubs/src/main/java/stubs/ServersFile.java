// Stand-in: game's servers.dat, under both games' server lists.
package stubs;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;

public class ServersFile<T> {
    protected final List<T> entries = new ArrayList<>();
    private final Path file;
    private final BiFunction<String, String, T> entry;
    private final Function<T, String[]> fields;

    protected ServersFile(Path gameDir, BiFunction<String, String, T> entry, Function<T, String[]> fields) {
        this.file = gameDir.resolve("servers.dat");
        this.entry = entry;
        this.fields = fields;
    }

    protected void load() {
        entries.clear();
        try {
            // Reads tab-separated text lines, while the game's servers.dat is an NBT file.
            for (String line : Files.exists(file) ? Files.readAllLines(file) : List.<String>of()) {
                String[] saved = line.split("\t", 2);
                entries.add(entry.apply(saved[0], saved[1]));
            }
        } catch (IOException error) {
            throw new UncheckedIOException(error);
        }
    }

    protected void save() {
        try {
            Files.write(file, entries.stream().map(saved -> String.join("\t", fields.apply(saved))).toList());
        } catch (IOException error) {
            throw new UncheckedIOException(error);
        }
    }
}

// Stand-in: game's packet codec.
package net.minecraft;

import java.util.function.BiConsumer;
import java.util.function.Function;

public record class_9139<B, V>(BiConsumer<V, B> encoder, Function<B, V> decoder) {
}

// Stand-in: game's packet buffer.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Deque;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.stream.IntStream;

public class class_2540 {
    /**
     * Queues objects instead of bytes, so reads must match writes in order and type.
     */
    private final Deque<Object> written = new ArrayDeque<>();

    public class_2540 method_10814(String text) {
        written.add(text);
        return this;
    }

    public String method_19772() {
        return (String) written.remove();
    }

    public <T> void method_34062(Collection<T> items, BiConsumer<class_2540, T> writer) {
        written.add(items.size());
        items.forEach(item -> writer.accept(this, item));
    }

    public <T> List<T> method_34066(Function<class_2540, T> reader) {
        return IntStream.range(0, (Integer) written.remove()).mapToObj(item -> reader.apply(this)).toList();
    }
}

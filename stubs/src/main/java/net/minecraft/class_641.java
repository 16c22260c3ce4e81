// Stand-in: game's server list.
package net.minecraft;

import java.util.Collections;

import stubs.ServersFile;

public class class_641 extends ServersFile<class_642> {
    public class_641(class_310 client) {
        super(client.gameDir, (name, address) -> new class_642(name, address, class_642.class_8678.field_45611), entry -> new String[] {entry.field_3752, entry.field_3761});
    }

    public void method_2981() {
        load();
    }

    public int method_2984() {
        return entries.size();
    }

    public class_642 method_2982(int index) {
        return entries.get(index);
    }

    public void method_2988(class_642 entry, boolean hidden) {
        // Ignores hidden, unlike the game, which keeps hidden entries in a separate list.
        entries.add(entry);
    }

    public void method_2985(int first, int second) {
        Collections.swap(entries, first, second);
    }

    public void method_2987() {
        save();
    }
}

// Stand-in: game's server player.
package net.minecraft;

public class class_3222 extends class_1657 {
    public class_2561 listName;

    public class_3222(class_2561 name) {
        super(name);
    }

    public class_2561 method_14206() {
        return listName;
    }
}

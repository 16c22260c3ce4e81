// Stand-in: game's player.
package net.minecraft;

public class class_1657 extends class_1309 {
    public class_1657(class_2561 name) {
        super(name);
    }

    /**
     * The game decorates this; stub doesn't.
     */
    @Override
    public class_2561 getDisplayName() {
        return method_5477();
    }
}

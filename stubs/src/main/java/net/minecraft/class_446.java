// Stand-in: game's video settings screen.
package net.minecraft;

public class class_446 extends class_437 {
    public final class_437 parent;

    public class_446(class_437 parent, class_310 client, class_315 options) {
        this.parent = parent;
    }
}

// Stand-in: game's options screen.
package net.minecraft;

public class class_429 extends class_437 {
    public class_437 method_19828() {
        return new class_437();
    }
}

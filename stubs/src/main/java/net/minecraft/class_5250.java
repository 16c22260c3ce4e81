// Stand-in: game's changeable text.
package net.minecraft;

public class class_5250 extends class_2561 {
    public class_5250(String text) {
        super(text);
    }
}

// Stand-in: the client's player.
package net.minecraft;

public class class_746 extends class_1657 {
    public class_746() {
        super(new class_2561("Player"));
    }

    public void method_7353(class_2561 message, boolean overlay) {
        // Prints, ignoring overlay.
        System.out.println("[Chat] " + message);
    }
}

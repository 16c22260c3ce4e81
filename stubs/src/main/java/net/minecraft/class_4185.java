// Stand-in: game's button and its builder.
package net.minecraft;

import stubs.Widget;

public class class_4185 extends Widget {
    public static class_4185 method_46430(class_2561 label, class_4241 action) {
        class_4185 button = new class_4185();
        button.label = label.toString();
        button.press = () -> action.onPress(button);
        return button;
    }

    public interface class_4241 {
        void onPress(class_4185 button);
    }

    public class_4185 method_46434(int x, int y, int width, int height) {
        bounds(x, y, width, height);
        return this;
    }

    /**
     * Returns the builder itself; the game's build makes a separate button.
     */
    public class_4185 method_46431() {
        return this;
    }
}

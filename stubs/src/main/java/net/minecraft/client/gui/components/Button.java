// Stand-in: game's button and its builder (Forge).
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;
import stubs.Widget;

public class Button extends Widget {
    public static Button m_253074_(Component label, OnPress action) {
        Button button = new Button();
        button.label = label.toString();
        button.press = () -> action.onPress(button);
        return button;
    }

    public interface OnPress {
        void onPress(Button button);
    }

    public Button m_252987_(int x, int y, int width, int height) {
        bounds(x, y, width, height);
        return this;
    }

    /**
     * Returns the builder itself, not a new button as in the game.
     */
    public Button m_253136_() {
        return this;
    }
}

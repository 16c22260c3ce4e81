// Stand-in: Forge's screen events.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;

public class ScreenEvent {
    public static class Init {
        public static class Post {
            private final Screen screen;

            public Post(Screen screen) {
                this.screen = screen;
            }

            public Screen getScreen() {
                return screen;
            }

            /**
             * Takes only a Button; Forge's accepts any GuiEventListener.
             */
            public void addListener(Button button) {
                screen.buttons.add(button);
            }
        }
    }
}

// Stand-in: game's button and console, under both games' buttons.
package stubs;

import java.util.List;
import java.util.Scanner;

public class Widget {
    public String label;
    public int x;
    public int y;
    public int width;
    public int height;
    public Runnable press;

    public void bounds(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return "\"" + label + "\" x=" + x + " y=" + y + " width=" + width + " height=" + height;
    }

    /**
     * Prints to standard output, where the game draws the screen and its buttons.
     */
    public static void show(Object screen, List<? extends Widget> buttons) {
        System.out.println("Screen " + screen.getClass().getSimpleName());
        for (Widget button : buttons) {
            System.out.println("Button " + button);
        }
    }

    public static void press(List<? extends Widget> buttons, String label) {
        for (Widget button : buttons) {
            if (button.label.equals(label)) {
                button.press.run();
                return;
            }
        }
        System.out.println("No button labelled \"" + label + "\"");
    }

    public static void pressTyped(List<? extends Widget> buttons) {
        Scanner input = new Scanner(System.in);
        while (input.hasNextLine()) {
            press(buttons, input.nextLine());
        }
    }
}

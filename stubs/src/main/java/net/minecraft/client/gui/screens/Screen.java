// Stand-in: a game screen (Forge).
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.components.Button;

public class Screen {
    public int f_96543_;
    public int f_96544_;
    public final List<Button> buttons = new ArrayList<>();
}

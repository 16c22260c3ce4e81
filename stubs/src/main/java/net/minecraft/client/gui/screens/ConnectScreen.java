// Stand-in: game's connecting screen (Forge).
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.multiplayer.resolver.ServerAddress;

public class ConnectScreen {
    public static void m_278792_(Screen parent, Minecraft minecraft, ServerAddress address, ServerData data, boolean quickPlay) {
        // Only prints; the game opens a screen and connects.
        System.out.println("Connecting to " + address + " from " + parent.getClass().getSimpleName());
    }
}

// Stand-in: game's advancement frame.
package net.minecraft;

public enum class_189 {
    TASK;

    public class_5250 getChatAnnouncementText(class_8779 advancement, class_3222 player) {
        // Ignores the advancement, unlike the game.
        return new class_5250(player.getDisplayName() + " has made an advancement");
    }
}

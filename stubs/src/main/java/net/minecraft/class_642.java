// Stand-in: game's server entry.
package net.minecraft;

public class class_642 {
    public String field_3752;
    public String field_3761;

    /**
     * Ignores type, unlike the game.
     */
    public class_642(String name, String address, class_8678 type) {
        field_3752 = name;
        field_3761 = address;
    }

    public enum class_8678 {
        field_45611
    }
}

// Stand-in: game's living entity.
package net.minecraft;

public class class_1309 {
    private final class_2561 name;

    public class_1309(class_2561 name) {
        this.name = name;
    }

    public class_2561 method_5477() {
        return name;
    }

    /**
     * The game adds team formatting here.
     */
    public class_2561 getDisplayName() {
        return name;
    }
}

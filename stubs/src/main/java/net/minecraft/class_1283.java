// Stand-in: game's damage tracker.
package net.minecraft;

public class class_1283 {
    private final class_1309 field_5877;

    public class_1283(class_1309 entity) {
        field_5877 = entity;
    }

    public class_2561 getDeathMessage() {
        // Always "name died", ignoring recorded damage.
        return new class_2561(field_5877.getDisplayName() + " died");
    }
}

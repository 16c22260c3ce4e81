package tech.quanetia.aternosmod;

import net.minecraft.class_2561;
import net.minecraft.class_3222;

/**
 * Server players show their tab-list name, but their plain name in messages built between
 * beginRealName and endRealName on the same thread.
 */
public final class VipNames {
    private static final ThreadLocal<class_3222> REAL_NAME = new ThreadLocal<>();

    private VipNames() {
    }

    public static void beginRealName(class_3222 player) {
        REAL_NAME.set(player);
    }

    public static void endRealName() {
        REAL_NAME.remove();
    }

    public static class_2561 realNameIfNeeded(class_3222 player) {
        return REAL_NAME.get() == player ? player.method_5477() : null;
    }

    public static class_2561 listName(class_3222 player) {
        return player.method_14206();
    }
}

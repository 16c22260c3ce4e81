// Stand-in: game's text.
package net.minecraft;

import com.google.gson.JsonObject;
import stubs.fabric.Weaver;

public class class_2561 {
    private final String text;

    public class_2561(String text) {
        this.text = text;
    }

    /**
     * Resolves the key at once, unlike the game, which translates when rendered.
     */
    public static class_5250 method_43471(String key) {
        for (JsonObject mod : Weaver.json("fabric.mod.json")) {
            for (JsonObject lang : Weaver.json("assets/" + mod.get("id").getAsString() + "/lang/en_us.json")) {
                if (lang.has(key)) {
                    return new class_5250(lang.get(key).getAsString());
                }
            }
        }
        return new class_5250(key);
    }

    @Override
    public String toString() {
        return text;
    }
}

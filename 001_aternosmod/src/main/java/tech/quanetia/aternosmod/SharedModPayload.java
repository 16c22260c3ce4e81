/*
 * Wraps the client's mod hash list as a network payload for the server: ID names its channel under
 * the mod's id, CODEC turns the list into buffer writes and back, and the override returns ID so
 * the codec can be found by it.
 */
package tech.quanetia.aternosmod;

import java.util.List;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

/**
 * The client's mod hashes, sent to the server after joining it.
 */
public record SharedModPayload(List<String> hashes) implements class_8710 {
    public static final class_8710.class_9154<SharedModPayload> ID = new class_8710.class_9154<>(class_2960.method_60655(AternosMod.MOD_ID, "shared_mods"));

    /**
     * The decoder must read the hashes as strings in the same order the encoder writes them, so
     * change both sides together.
     */
    public static final class_9139<class_2540, SharedModPayload> CODEC = class_8710.method_56484(
        (payload, buf) -> buf.method_34062(payload.hashes(), class_2540::method_10814),
        buf -> new SharedModPayload(buf.method_34066(class_2540::method_19772)));

    @Override
    public class_8710.class_9154<SharedModPayload> method_56479() {
        return ID;
    }
}

package tech.quanetia.aternosmod;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Common entry point for the Aternos Mod.
 *
 * <p>All of the actual work happens client-side
 * (see {@link tech.quanetia.aternosmod.client.AternosModClient}).
 */
public final class AternosMod implements ModInitializer {
    /**
     * MOD_ID doubles as the logger name, so every log line from this mod carries it.
     */
    public static final String MOD_ID = "aternosmod";

    /** The baked-in address players are sent to. */
    public static final String ADDRESS = "join.server.example:25566";

    /** Server-list entry name shown in the multiplayer menu. */
    public static final String SERVER_NAME = "Aternos";

    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Runs once per launch; it only logs, which records the target address in the game log.
     */
    @Override
    public void onInitialize() {
        // Nothing to do on the common side; the meat of the mod is client-only.
        LOGGER.info("Aternos Mod loaded. Players with this mod connect to {}", ADDRESS);
    }
}

/*
 * Runs ShaderSetup.prepare at pre-launch, before normal mod initialization.
 */
package tech.quanetia.aternosmod.client;

import net.fabricmc.loader.api.entrypoint.PreLaunchEntrypoint;

public final class AternosPreLaunch implements PreLaunchEntrypoint {
    @Override
    public void onPreLaunch() {
        ShaderSetup.prepare();
    }
}

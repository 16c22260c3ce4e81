// Stand-in: game's server entry (Forge).
package net.minecraft.client.multiplayer;

public class ServerData {
    public String f_105362_;
    public String f_105363_;

    /**
     * lan is ignored here.
     */
    public ServerData(String name, String address, boolean lan) {
        f_105362_ = name;
        f_105363_ = address;
    }
}

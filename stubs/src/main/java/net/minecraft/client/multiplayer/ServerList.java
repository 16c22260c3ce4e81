// Stand-in: game's server list (Forge).
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import stubs.ServersFile;

public class ServerList extends ServersFile<ServerData> {
    public ServerList(Minecraft minecraft) {
        super(minecraft.gameDir, (name, address) -> new ServerData(name, address, false), entry -> new String[] {entry.f_105362_, entry.f_105363_});
    }

    public void m_105431_() {
        load();
    }

    public int m_105445_() {
        return entries.size();
    }

    public ServerData m_105432_(int index) {
        return entries.get(index);
    }

    public void m_233842_(ServerData data, boolean hidden) {
        // Ignores hidden; the game keeps hidden entries apart.
        entries.add(data);
    }

    public void m_105442_() {
        save();
    }
}

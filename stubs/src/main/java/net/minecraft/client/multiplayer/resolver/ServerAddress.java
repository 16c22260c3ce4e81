// Stand-in: game's server address (Forge).
package net.minecraft.client.multiplayer.resolver;

public record ServerAddress(String address) {
    public static ServerAddress m_171864_(String address) {
        // Keeps the raw string unparsed.
        return new ServerAddress(address);
    }

    @Override
    public String toString() {
        return address;
    }
}

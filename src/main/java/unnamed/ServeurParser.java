/*
 * Reads the server that a key link names: the RemoteServer of that name, or null for any other text.
 */
package unnamed;

public final class ServeurParser {
    private ServeurParser() {
    }

    public static RemoteServer parse(String name) {
        for (RemoteServer server : RemoteServer.values()) {
            if (server.name().equals(name)) {
                return server;
            }
        }
        return null;
    }
}

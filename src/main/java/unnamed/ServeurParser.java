/*
 * Reads the server that a key link names: the Requirement of that name, or null for any other text.
 */
package unnamed;

public final class ServeurParser {
    private ServeurParser() {
    }

    public static Requirement parse(String name) {
        for (Requirement server : Requirement.values()) {
            if (server.name().equals(name)) {
                return server;
            }
        }
        return null;
    }
}

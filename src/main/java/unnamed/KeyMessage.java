/*
 * A chat message as it enters a response-cache key: its role and text.
 */
package unnamed;

public final class KeyMessage {
    public final String role;
    public final String text;

    public KeyMessage(String role, String text) {
        this.role = role;
        this.text = text;
    }
}

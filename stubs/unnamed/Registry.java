/*
 * Stand-in for the shared listener list that Unregistration edits under its lock.
 */
package unnamed;

import java.util.ArrayList;

public final class Registry {
    public static final Object LOCK = new Object();
    public static Iterable listeners = new ArrayList();

    private Registry() {
    }

    /** The instance UpdateSession keeps (kind 8); nothing reads it. */
    public Registry(int kind) {
    }
}

/*
 * Stand-in for a boolean composition local that a popup's content provides (enabled).
 */
package unnamed;

public final class FlagLocals {
    public static final LocalKey ENABLED_FLAG = new LocalKey(() -> Boolean.FALSE);

    private FlagLocals() {
    }
}

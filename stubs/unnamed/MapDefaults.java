/*
 * Stand-in for androidx.collection's empty group array.
 */
package unnamed;

public final class MapDefaults {
    public static final long[] EMPTY_GROUP = new long[0];

    private MapDefaults() {
    }
}

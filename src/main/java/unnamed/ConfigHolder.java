/*
 * Holds a single public, mutable ByteState config reference with no logic.
 */
package unnamed;

public final class ConfigHolder {
    public ByteState config;
}

/*
 * Stand-in for a Compose value that the update screen only reads into a local (ScreenValues.e).
 */
package unnamed;

public final class ScreenValue {
}

/*
 * Stand-in for a Compose value that the update screen only reads into a local (to0.e).
 */
package unnamed;

public final class mw0 {
}

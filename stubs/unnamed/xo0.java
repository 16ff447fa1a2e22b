/*
 * Stand-in for androidx.lifecycle's Lifecycle.State, under its shortened name.
 */
package unnamed;

public enum xo0 {
    DESTROYED,
    INITIALIZED,
    CREATED,
    STARTED,
    RESUMED
}

/*
 * Stand-in for androidx.lifecycle's Lifecycle.Event, under its shortened name.
 */
package unnamed;

public enum wo0 {
    ON_CREATE,
    ON_START,
    ON_RESUME,
    ON_PAUSE,
    ON_STOP,
    ON_DESTROY,
    ON_ANY
}

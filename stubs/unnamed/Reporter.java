/*
 * Stand-in for the Compose reporter interface that the app's files hand values to.
 */
package unnamed;

public interface Reporter {
    void report(Subject subject, WrappedValue value);
}

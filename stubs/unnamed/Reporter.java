/*
 * Stand-in for kotlin's Function3 as Compose content that takes a scope: (scope, composer,
 * changed). report hands it a subject and a value.
 */
package unnamed;

public interface Reporter {
    Object invoke(Object scope, Object composer, Object changed);

    /** The same content under the name an icon lambda is called by. */
    default Object render(Object scope, Object composer, Object changed) {
        return invoke(scope, composer, changed);
    }

    default void report(Subject subject, WrappedValue value) {
        invoke(subject, value, null);
    }
}

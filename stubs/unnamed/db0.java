/*
 * Stand-in for kotlin's Function0 under the shortened name that compiled Compose code casts to and
 * the app's files implement and call: an onClick, or a lambda that reads a value (a progress
 * fraction). Its one body goes by two names (run, a): an implementer gives one of them.
 */
package unnamed;

public interface db0 {
    default Object run() {
        return a();
    }

    default Object a() {
        return run();
    }
}

/*
 * Stand-in for kotlin's Function0 as compiled Compose code casts to it and the app's files
 * implement and call it: an onClick, or a lambda that reads a value (a progress fraction). Its one
 * body goes by two names (run, a): an implementer gives one of them.
 */
package unnamed;

public interface NoArgFunction {
    default Object run() {
        return a();
    }

    default Object a() {
        return run();
    }
}

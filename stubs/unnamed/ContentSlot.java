/*
 * Stand-in for kotlin's Function0 as Compose holds it (an onClick, a disposer): run runs it, and a
 * CallbackRunnable disposes it by running it.
 */
package unnamed;

public interface ContentSlot {
    default Object run() {
        dispose();
        return kotlin.Unit.INSTANCE;
    }

    default void dispose() {
        run();
    }
}

/*
 * Stand-in for kotlin's Function0 under the name of the Compose callbacks (an onClick, a disposer
 * that a CallbackRunnable runs): one body, run under either name.
 */
package unnamed;

public interface ContentSlot extends NoArgFunction {
    /** Its one body, which a lambda gives. */
    @Override
    Object run();

    default void dispose() {
        run();
    }
}

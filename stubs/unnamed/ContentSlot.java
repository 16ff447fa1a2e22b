/*
 * Stand-in for the Compose callback interface that a CallbackRunnable disposes.
 */
package unnamed;

public interface ContentSlot {
    void dispose();
}

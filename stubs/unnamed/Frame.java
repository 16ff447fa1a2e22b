/*
 * Stand-in for a snapshot frame, by its slot number (bits 27..30 of the counter).
 */
package unnamed;

public final class Frame {
    public int slot;
}

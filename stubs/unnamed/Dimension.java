/*
 * Stand-in for Compose's Dp under another of the names the files give it.
 */
package unnamed;

public final class Dimension extends DpValue {
    public Dimension(float value) {
        super(value);
    }
}

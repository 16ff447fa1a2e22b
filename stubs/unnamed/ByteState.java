/*
 * Stand-in for the Compose config value that a ConfigHolder holds.
 */
package unnamed;

public class ByteState {
    public Object counter = new StateCounter();
}

/*
 * Stand-in for the Compose entry whose value DelayedAction reports.
 */
package unnamed;

public class Entry {
    public Object value;
}

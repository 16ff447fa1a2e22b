/*
 * Stand-in for a composer's owner state (its session and its enabled flag) that DispatchTask kind 5 swaps.
 */
package unnamed;

public final class Holder {
    public Session session;
    public boolean enabled = true;
}

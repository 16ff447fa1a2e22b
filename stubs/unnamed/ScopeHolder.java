/*
 * Stand-in for Compose's ScopeUpdateScope, as endRestartGroup returns it: the body to run again.
 */
package unnamed;

public class ScopeHolder {
    public Object block;
}

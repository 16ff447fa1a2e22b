/*
 * Stand-in for Compose's ScopeUpdateScope, as endRestartGroup returns it: the body to run again;
 * MultiHolder also keeps one pointing at its target (a draw scope or a node owner's handle).
 */
package unnamed;

public class ScopeHolder {
    public Object block;
    public Object target;

    public ScopeHolder() {
    }

    public ScopeHolder(Object target) {
        this.target = target;
    }
}

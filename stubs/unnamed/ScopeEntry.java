/*
 * Stand-in for a saveable-state scope entry of a State, for one key.
 */
package unnamed;

public final class ScopeEntry {
    public final State state;
    public final ScopeKey key;
    public boolean disposed;

    public ScopeEntry(State state, ScopeKey key) {
        this.state = state;
        this.key = key;
    }
}

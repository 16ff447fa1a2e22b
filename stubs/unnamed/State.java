/*
 * Stand-in for a saveable-state holder's state: its scope entries by key, made on first use; and
 * for Compose's State, whose value the screens read.
 */
package unnamed;

public class State extends MutableValue {
    public MultiMap scopes;

    public State() {
        super(null, null);
    }
}

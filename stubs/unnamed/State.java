/*
 * Stand-in for a saveable-state holder's state: its scope entries by key, made on first use.
 */
package unnamed;

public class State {
    public MultiMap scopes;
}

/*
 * Stand-in for a query whose items DispatchTask kind 3 resolves.
 */
package unnamed;

public interface Query {
    java.util.List items();
}

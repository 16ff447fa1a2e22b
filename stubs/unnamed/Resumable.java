/*
 * Stand-in for a suspended request's continuation, resumed with a value.
 */
package unnamed;

public interface Resumable {
    void resume(Object value);
}

/*
 * Stand-in for the androidx background task body that a MainThreadTask runs.
 */
package unnamed;

public interface TaskBody {
    void execute();
}

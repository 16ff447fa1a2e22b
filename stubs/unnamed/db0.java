/*
 * Stand-in for kotlin's Function0 under the shortened name that compiled Compose code casts to:
 * an onClick, or a lambda that reads a value (a progress fraction).
 */
package unnamed;

public interface db0 {
    Object run();
}

/*
 * Stand-in for kotlin's Function1 under the shortened name that the app's files implement and call.
 */
package unnamed;

public interface ob0 {
    Object h(Object p1);
}

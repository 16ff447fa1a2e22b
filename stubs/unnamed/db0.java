/*
 * Stand-in for kotlin's Function0 under the shortened name that the app's files implement and call.
 */
package unnamed;

public interface db0 {
    Object a();
}

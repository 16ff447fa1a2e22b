/*
 * Stand-in for Play services' result callback: told the result of a finished call.
 */
package unnamed;

public interface SuccessHandler {
    void onResult(Object result);
}

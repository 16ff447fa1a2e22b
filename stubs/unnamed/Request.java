/*
 * Stand-in for a request whose target's key DispatchTask kind 3 resolves.
 */
package unnamed;

public final class Request {
    public RequestTarget target;
}

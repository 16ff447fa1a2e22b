/*
 * Why the binder turned a request down before running it: the error code and message that the
 * request's coroutine sends to the client.
 */
package unnamed;

public final class RequestRejection {
    public final String code;
    public final String message;

    public RequestRejection(String code, String message) {
        this.code = code;
        this.message = message;
    }
}

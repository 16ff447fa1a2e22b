/*
 * Stand-in for OkHttp's Request under the name the app's files use: built from a RequestBuilder.
 */
package unnamed;

import okhttp3.Request;

public final class HttpRequest {
    public final Request request;

    public HttpRequest(RequestBuilder builder) {
        this.request = builder.builder.build();
    }
}

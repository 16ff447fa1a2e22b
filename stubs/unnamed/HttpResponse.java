/*
 * Stand-in for OkHttp's Response under the name the app's files use, which read its parts as
 * fields: the code, whether it succeeded, the headers and the body.
 */
package unnamed;

import java.io.Closeable;

import okhttp3.Headers;
import okhttp3.Response;

public final class HttpResponse implements Closeable {
    public final Response response;
    public final int code;
    public final int i;
    public final boolean successful;
    public final boolean isSuccessful;
    public final Headers headers;
    public final HttpBody body;
    public final HttpBody l;

    public HttpResponse(Response response) {
        this.response = response;
        this.code = this.i = response.code();
        this.successful = this.isSuccessful = response.isSuccessful();
        this.headers = response.headers();
        this.body = this.l = new HttpBody(response.body());
    }

    @Override
    public void close() {
        response.close();
    }
}

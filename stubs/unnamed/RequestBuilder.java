/*
 * Stand-in for OkHttp's Request.Builder under the name the app's files use, with the method names
 * of each of their dialects: delegates to the real builder.
 */
package unnamed;

import okhttp3.Request;
import okhttp3.RequestBody;

public final class RequestBuilder {
    public final Request.Builder builder = new Request.Builder();

    public RequestBuilder() {
    }

    public RequestBuilder(byte kind) {
    }

    public RequestBuilder url(String url) {
        builder.url(url);
        return this;
    }

    public RequestBuilder n(String url) {
        return url(url);
    }

    public RequestBuilder header(String name, String value) {
        builder.header(name, value);
        return this;
    }

    public RequestBuilder j(String name, String value) {
        return header(name, value);
    }

    public RequestBuilder method(String method, RequestBody body) {
        builder.method(method, body);
        return this;
    }

    public RequestBuilder l(String method, RequestBody body) {
        return method(method, body);
    }
}

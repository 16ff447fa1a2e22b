/*
 * Base of the OkHttp request-body adapters: a request body that forwards to the real one it wraps.
 */
package unnamed;

import java.io.IOException;

import okhttp3.RequestBody;
import okio.BufferedSink;

public abstract class ForwardingBody extends RequestBody {
    private final RequestBody body;

    protected ForwardingBody(RequestBody body) {
        this.body = body;
    }

    @Override
    public okhttp3.MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        body.writeTo(sink);
    }
}

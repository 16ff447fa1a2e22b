/*
 * Stand-in for OkHttp's request body over a byte array under the name the app's files use:
 * delegates to it.
 */
package unnamed;

import java.io.IOException;

import okhttp3.RequestBody;
import okio.BufferedSink;

public final class FileBody extends RequestBody {
    private final RequestBody body;

    public FileBody(MediaType type, int length, byte[] content) {
        this.body = RequestBody.create(content, type == null ? null : type.mediaType, 0, length);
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

/*
 * Stand-in for OkHttp's ResponseBody under the name the app's files use: delegates to it.
 */
package unnamed;

import java.io.IOException;
import java.io.Reader;

import okhttp3.ResponseBody;

public final class HttpBody {
    public final ResponseBody body;

    public HttpBody(ResponseBody body) {
        this.body = body;
    }

    /**
     * Unlike OkHttp's string, this declares no IOException; a failure goes to
     * Preconditions.sneakyThrow instead.
     */
    public String string() {
        try {
            return body.string();
        } catch (IOException e) {
            throw Preconditions.sneakyThrow(e);
        }
    }

    public String j() {
        return string();
    }

    public byte[] bytes() {
        try {
            return body.bytes();
        } catch (IOException e) {
            throw Preconditions.sneakyThrow(e);
        }
    }

    public long contentLength() {
        return body.contentLength();
    }

    public Reader charStream() {
        return body.charStream();
    }

    public LineSource source() {
        return new LineSource(body.source());
    }
}

/*
 * Stand-in for okio's BufferedSource under the name the app's files use: delegates to it.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import okio.Buffer;
import okio.BufferedSource;

public final class LineSource {
    public final BufferedSource source;

    public LineSource(BufferedSource source) {
        this.source = source;
    }

    public boolean exhausted() throws IOException {
        return source.exhausted();
    }

    /** The next line without its end, or null at the end of the source. */
    public String readLine() throws IOException {
        return source.readUtf8Line();
    }

    public InputStream inputStream() {
        return source.inputStream();
    }

    public boolean request(long byteCount) {
        try {
            return source.request(byteCount);
        } catch (IOException e) {
            throw Preconditions.sneakyThrow(e);
        }
    }

    public Buffer getBuffer() {
        return source.getBuffer();
    }
}

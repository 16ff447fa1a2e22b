/*
 * Stand-in for OkHttp's request body over a byte array under the name the app's files use:
 * delegates to it.
 */
package unnamed;

import okhttp3.RequestBody;

public final class FileBody extends ForwardingBody {
    public FileBody(MediaType type, int length, byte[] content) {
        super(RequestBody.create(content, type == null ? null : type.mediaType, 0, length));
    }
}

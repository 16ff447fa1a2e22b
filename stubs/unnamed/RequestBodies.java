/*
 * Stand-in for OkHttp's RequestBody.create under the name the app's files call: delegates to it.
 */
package unnamed;

import okhttp3.RequestBody;

public final class RequestBodies {
    private RequestBodies() {
    }

    public static RequestBody create(String content, MediaType type) {
        return RequestBody.create(content, type == null ? null : type.mediaType);
    }
}

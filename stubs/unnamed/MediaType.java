/*
 * Stand-in for OkHttp's MediaType under the name the app's files use: delegates to it.
 */
package unnamed;

import java.nio.charset.Charset;

public final class MediaType {
    public final okhttp3.MediaType mediaType;
    public final String type;

    public MediaType(okhttp3.MediaType mediaType) {
        this.mediaType = mediaType;
        this.type = mediaType.type();
    }

    public static MediaType parse(String text) {
        return new MediaType(okhttp3.MediaType.get(text));
    }

    public static Charset charset(MediaType type) {
        return type.mediaType.charset();
    }

    @Override
    public String toString() {
        return mediaType.toString();
    }
}

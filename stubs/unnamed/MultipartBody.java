/*
 * Stand-in for OkHttp's MultipartBody under the name the app's files use, built from a boundary, a
 * type and parts: delegates to a real one.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

import okhttp3.RequestBody;
import okio.BufferedSink;

public final class MultipartBody extends RequestBody {
    public static final MediaType FORM = MediaType.parse("multipart/form-data");

    private final okhttp3.MultipartBody body;

    public MultipartBody(ByteSequence boundary, MediaType type, List parts) {
        okhttp3.MultipartBody.Builder builder = new okhttp3.MultipartBody.Builder(boundary.utf8()).setType(type.mediaType);
        for (Object part : parts) {
            builder.addPart((okhttp3.MultipartBody.Part) part);
        }
        this.body = builder.build();
    }

    /** A form field, or a file when filename is given. */
    public static okhttp3.MultipartBody.Part formPart(String name, String filename, RequestBody value) {
        return okhttp3.MultipartBody.Part.createFormData(name, filename, value);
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

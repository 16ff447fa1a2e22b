/*
 * Stand-in for OkHttp's MultipartBody under the name the app's files use, built from a boundary, a
 * type and parts: delegates to a real one.
 */
package unnamed;

import java.util.List;

import okhttp3.RequestBody;

public final class MultipartBody extends ForwardingBody {
    public static final MediaType FORM = MediaType.parse("multipart/form-data");

    public MultipartBody(ByteSequence boundary, MediaType type, List parts) {
        super(build(boundary, type, parts));
    }

    private static okhttp3.MultipartBody build(ByteSequence boundary, MediaType type, List parts) {
        okhttp3.MultipartBody.Builder builder = new okhttp3.MultipartBody.Builder(boundary.utf8()).setType(type.mediaType);
        for (Object part : parts) {
            builder.addPart((okhttp3.MultipartBody.Part) part);
        }
        return builder.build();
    }

    /** A form field, or a file when filename is given. */
    public static okhttp3.MultipartBody.Part formPart(String name, String filename, RequestBody value) {
        return okhttp3.MultipartBody.Part.createFormData(name, filename, value);
    }
}

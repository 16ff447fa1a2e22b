/*
 * The local model client's shared helpers: one HTTP client per endpoint URL, kept in
 * LocalModelClient.cache; the cleanup of a transcription's text; and the lookup of a model in a
 * /v1/models listing.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ClientFactory {
    private ClientFactory() {
    }

    /**
     * The client for calls that go to this endpoint, made on first use with the shared client's
     * timeouts (connect 5 s, read 300 s, for long answers) and then reused.
     */
    @SuppressWarnings("unchecked")
    public static HttpClient forUrl(String url) {
        return (HttpClient) LocalModelClient.cache.computeIfAbsent(url, key -> {
            HttpClientBuilder builder = new HttpClientBuilder();
            builder.connectTimeout(5L);
            builder.readTimeout(300L, TimeUnit.SECONDS);
            return new HttpClient(builder);
        });
    }

    /** The transcribed text trimmed, with each run of whitespace made one space. */
    public static String normalize(String text) {
        return text.trim().replaceAll("\\s+", " ");
    }

    /** Whether the listing {"data":[{"id":…},…]} holds a model with this id. */
    public static boolean matches(String modelsJson, String id) throws JSONException {
        JSONArray data = new JSONObject(modelsJson).optJSONArray("data");
        if (data == null) {
            return false;
        }
        for (int i = 0; i < data.length(); i++) {
            JSONObject model = data.optJSONObject(i);
            if (model != null && id.equals(model.optString("id", null))) {
                return true;
            }
        }
        return false;
    }
}

/*
 * GitHub's OAuth form calls of the device flow (device code, then access token): the app's OAuth
 * client id, and postForm, which posts the fields url-encoded and reads GitHub's JSON answer
 * (GitHub answers these calls with 200 and an "error" field while the user has not confirmed).
 * A failed call throws its IOException to the caller.
 */
package unnamed;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class GitHubDeviceFlow {
    public final String clientId;
    public final OkHttpClient client;

    public GitHubDeviceFlow(OkHttpClient client, String clientId) {
        this.client = client;
        this.clientId = clientId;
    }

    public JsonObject postForm(String url, Pair[] fields) {
        FormBody.Builder form = new FormBody.Builder();
        for (Pair field : fields) {
            form.add((String) field.first, (String) field.second);
        }
        Request request = new Request.Builder().url(url).header("Accept", "application/json").post(form.build()).build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("GitHub : HTTP " + response.code());
            }
            return new JsonObject(response.body().string());
        } catch (IOException e) {
            throw Preconditions.sneakyThrow(e);
        }
    }
}

/*
 * Stand-in for OkHttp's Call under the name the app's files use: a request on a client, run in
 * place by execute.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Call;

public final class HttpCall {
    public final Call call;

    public HttpCall(HttpClient client, HttpRequest request) {
        this.call = client.client.newCall(request.request);
    }

    /** A request on a real OkHttp client, as the files holding one pass it. */
    public HttpCall(okhttp3.OkHttpClient client, HttpRequest request) {
        this.call = client.newCall(request.request);
    }

    /** A real OkHttp request on a real client, as the files that build one with OkHttp pass it. */
    public HttpCall(okhttp3.OkHttpClient client, okhttp3.Request request) {
        this.call = client.newCall(request);
    }

    public HttpResponse execute() {
        try {
            return new HttpResponse(call.execute());
        } catch (IOException e) {
            throw Preconditions.sneakyThrow(e);
        }
    }

    public HttpResponse d() {
        return execute();
    }

    public void cancel() {
        call.cancel();
    }
}

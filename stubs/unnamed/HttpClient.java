/*
 * Stand-in for OkHttp's OkHttpClient under the name the app's files use: built from an
 * HttpClientBuilder, it delegates to a real OkHttpClient.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class HttpClient {
    public final OkHttpClient client;
    private final HttpClientBuilder settings;

    public HttpClient(HttpClientBuilder builder) {
        settings = new HttpClientBuilder(builder);
        client = new OkHttpClient.Builder()
                .callTimeout(builder.callTimeout, TimeUnit.MILLISECONDS)
                .connectTimeout(builder.connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(builder.readTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(builder.writeTimeout, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(builder.retryOnFailure)
                .build();
    }

    /** A builder holding this client's settings, for a client that differs in some of them. */
    public HttpClientBuilder newBuilder() {
        return new HttpClientBuilder(settings);
    }

    public HttpClientBuilder a() {
        return newBuilder();
    }
}

/*
 * Stand-in for OkHttp's OkHttpClient.Builder under the name the app's files use: the timeouts, in
 * milliseconds, and the retry setting that an HttpClient is built with.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public final class HttpClientBuilder {
    public int callTimeout;
    public int connectTimeout = 10000;
    public int readTimeout = 10000;
    public int writeTimeout = 10000;
    public boolean retryOnFailure = true;

    public HttpClientBuilder() {
    }

    HttpClientBuilder(HttpClientBuilder settings) {
        callTimeout = settings.callTimeout;
        connectTimeout = settings.connectTimeout;
        readTimeout = settings.readTimeout;
        writeTimeout = settings.writeTimeout;
        retryOnFailure = settings.retryOnFailure;
    }

    public HttpClientBuilder connectTimeout(long seconds) {
        connectTimeout = Durations.checked(seconds, TimeUnit.SECONDS);
        return this;
    }

    public HttpClientBuilder timeoutSeconds(long seconds) {
        return connectTimeout(seconds);
    }

    public HttpClientBuilder a(long seconds) {
        return connectTimeout(seconds);
    }

    /** The time that a whole call may take. */
    public HttpClientBuilder timeout(long duration, TimeUnit unit) {
        callTimeout = Durations.checked(duration, unit);
        return this;
    }

    public HttpClientBuilder readTimeout(long duration, TimeUnit unit) {
        readTimeout = Durations.checked(duration, unit);
        return this;
    }
}

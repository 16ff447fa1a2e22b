/*
 * Adapter, under the name ConscryptPlatform calls, for OkHttp's check that the Conscrypt on the
 * class path is recent enough.
 */
package unnamed;

public final class ConscryptCheck {
    public static boolean isSupported() {
        return okhttp3.internal.platform.ConscryptPlatform.Companion.isSupported();
    }
}

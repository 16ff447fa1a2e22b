/*
 * Stand-in for OkHttp's host helpers under the name the app's files call: the pattern of an IP
 * address literal, and the canonical form of a host, which OkHttp computes.
 */
package unnamed;

import kotlin.text.Regex;
import okhttp3.internal.HostnamesKt;

public final class HostAddresses {
    public static final Regex PATTERN = new Regex("([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)");

    private HostAddresses() {
    }

    public static String canonicalize(String host) {
        return HostnamesKt.toCanonicalHost(host);
    }
}

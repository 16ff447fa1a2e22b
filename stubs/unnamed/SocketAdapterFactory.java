/*
 * Stand-in for the creating half of OkHttp's DeferredSocketAdapter.Factory, under the name and
 * method EqualityPolicies implements: builds OkHttp's platform SocketAdapter for a socket.
 */
package unnamed;

import javax.net.ssl.SSLSocket;

import okhttp3.internal.platform.android.SocketAdapter;

public interface SocketAdapterFactory {
    SocketAdapter createPlatformSocketAdapter(SSLSocket socket) throws NoSuchMethodException;
}

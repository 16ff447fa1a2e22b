/*
 * Stand-in, under the name ConscryptPlatform implements, for OkHttp's platform SocketAdapter
 * interface, with the method names that file gives it.
 */
package unnamed;

import java.util.List;

import javax.net.ssl.SSLSocket;

public interface TlsProvider {
    boolean available();

    void configure(SSLSocket sslSocket, String hostname, List protocols, SslParams params);

    String getApplicationProtocol(SSLSocket socket);

    boolean isConscrypt(SSLSocket sslSocket);
}

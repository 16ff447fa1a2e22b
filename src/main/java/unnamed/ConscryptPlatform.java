/*
 * Provides TLS through Conscrypt. A static check decides once whether Conscrypt can be used, and
 * configure and getApplicationProtocol act only on sockets that Conscrypt created, enabling
 * session tickets and setting ALPN protocols. All other sockets are left as they are.
 */
package unnamed;

import java.util.List;

import javax.net.ssl.SSLSocket;

import okhttp3.internal.platform.Platform;

import org.conscrypt.Conscrypt;

public final class ConscryptPlatform implements TlsProvider {
    public static final ConscryptHelper helper = new ConscryptHelper();
    public static final boolean supported;

    static {
        boolean disponible = false;
        try {
            Class.forName("org.conscrypt.Conscrypt$Version", false, ConscryptCheck.class.getClassLoader());
            if (Conscrypt.isAvailable() && ConscryptCheck.isSupported()) {
                disponible = true;
            }
        } catch (NoClassDefFoundError | ClassNotFoundException e) {}
        supported = disponible;
    }

    @Override
    public final boolean available() {
        return supported;
    }

    @Override
    public final void configure(SSLSocket sslSocket, String hostname, List protocols, SslParams params) {
        boolean conscrypt;
        conscrypt = isConscrypt(sslSocket);
        // The protocol list is filtered by OkHttp's Platform before being set as the ALPN
        // values.
        if (conscrypt) {
            Conscrypt.setUseSessionTickets(sslSocket, true);
            Conscrypt.setApplicationProtocols(sslSocket, (String[]) Platform.Companion.alpnProtocolNames(protocols).toArray(new String[0]));
        }
    }

    @Override
    public final String getApplicationProtocol(SSLSocket socket) {
        boolean conscrypt;
        conscrypt = isConscrypt(socket);
        // Returns null for sockets Conscrypt did not create; otherwise Conscrypt's own answer is
        // passed through.
        if (conscrypt) {
            return Conscrypt.getApplicationProtocol(socket);
        }
        return null;
    }

    @Override
    public final boolean isConscrypt(SSLSocket sslSocket) {
        return Conscrypt.isConscrypt(sslSocket);
    }
}

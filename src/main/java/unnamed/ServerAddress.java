/*
 * Holds a canonical host and a port, with validation at construction. Equality and hashing use
 * both fields, and toString hides port 443.
 */
package unnamed;

import okhttp3.internal.HostnamesKt;

public final class ServerAddress
{
    public final String host;
    public final int port;
    
    public ServerAddress(String host, int port) {
        // The canonical form is stored, so addresses that canonicalize to the same host compare
        // equal.
        final String canonical = HostnamesKt.toCanonicalHost(host);
        if (canonical == null) {
            Preconditions.illegalArgument("unexpected hostname: ".concat(host));
            throw null;
        }
        this.host = canonical;
        // A port of -1 is replaced by 443. Other values must lie in 1 to 65535; 0 or 65536 reach
        // failWith.
        if (port == -1) {
            port = 443;
        }
        else if (1 > port || port >= 65536) {
            Preconditions.illegalArgument(StringFormat.concat("unexpected port: ", port));
            throw null;
        }
        this.port = port;
    }
    
    @Override
    public boolean equals(final Object o) {
        return o instanceof ServerAddress && ((ServerAddress)o).host.equals(this.host) && ((ServerAddress)o).port == this.port;
    }
    
    @Override
    public int hashCode() {
        // Combines the host hash and port with multiplier 31, matching equals.
        return this.host.hashCode() * 31 + this.port;
    }
    
    @Override
    public String toString() {
        final int port = this.port;
        final String host = this.host;
        // The default port is omitted
        if (port == 443) {
            return host;
        }
        return host + ':' + port;
    }
}

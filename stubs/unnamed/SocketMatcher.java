/*
 * Stand-in for the matching half of OkHttp's DeferredSocketAdapter.Factory, under the name and
 * method EqualityPolicies implements: whether a socket belongs to the provider the factory serves.
 */
package unnamed;

import javax.net.ssl.SSLSocket;

public interface SocketMatcher {
    boolean matchesSocket(SSLSocket socket);
}

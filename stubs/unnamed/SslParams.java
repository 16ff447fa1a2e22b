/*
 * Stand-in for the extra TLS parameters that ConscryptPlatform.configure takes and never reads.
 */
package unnamed;

public final class SslParams {
}

/*
 * Stand-in for Play services' sign-in configuration, which a sign-in result handler is built
 * with.
 */
package unnamed;

public final class HubRequest {
}

/*
 * The state of a remote route: reachable, failing (blocked until its backoff ends), or its key
 * refused by the server.
 */
package unnamed;

public enum RouteStatus {
    JOIGNABLE,
    INDISPONIBLE,
    CLE_REVOQUEE
}

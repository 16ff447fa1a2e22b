/*
 * How a request may be routed: chosen automatically, kept on the phone, or sent to the remote
 * server without fallback. The router reads the ordinal, so the order is fixed.
 */
package unnamed;

public enum ExecutionMode {
    AUTO,
    LOCAL,
    DISTANT
}

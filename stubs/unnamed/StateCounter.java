/*
 * Stand-in for the atomic counter of a ByteState.
 */
package unnamed;

public final class StateCounter extends java.util.concurrent.atomic.AtomicInteger {
}

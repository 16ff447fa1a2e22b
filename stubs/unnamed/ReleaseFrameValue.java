/*
 * Stand-in for the value that ReleaseSuspendContinuation keeps between calls; nothing reads it.
 */
package unnamed;

public final class ReleaseFrameValue {
}

/*
 * Stand-in name for kotlin's Continuation as PendingRequest names it (kotlinx's shared-flow slot
 * hands back the continuations that it resumes): it is kotlin's own interface.
 */
package unnamed;

public interface Continuation<T> extends kotlin.coroutines.Continuation<T> {
}

/*
 * Stand-in for the suspend function whose compiled frame ReleaseSuspendContinuation is. No file
 * holds that function, and nothing starts it: called, it completes at once.
 */
package unnamed;

import kotlin.Unit;

public final class ReleaseUpdates {
    public static Object loadAll(Object receiver, Object continuation) {
        return Unit.INSTANCE;
    }
}

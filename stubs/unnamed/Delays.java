/*
 * Stand-in for kotlinx.coroutines' delay under the name the app's files call, with the continuation
 * passed as the last argument: delegates to it.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.DelayKt;

public final class Delays {
    private Delays() {
    }

    public static Object delay(long timeMillis, Object continuation) {
        return DelayKt.delay(timeMillis, (Continuation) continuation);
    }
}

/*
 * Stand-in holder of kotlin's own suspended marker, COROUTINE_SUSPENDED, under the name the app's
 * files read it by.
 */
package unnamed;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class SuspendMarker {
    public static final Object COROUTINE_SUSPENDED = IntrinsicsKt.getCOROUTINE_SUSPENDED();

    private SuspendMarker() {
    }
}

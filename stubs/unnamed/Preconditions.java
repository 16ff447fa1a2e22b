/*
 * Stand-in for kotlin.jvm.internal.Intrinsics under the name the app's files call: each member
 * delegates to the real kotlin class.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class Preconditions {
    private Preconditions() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean equal(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}

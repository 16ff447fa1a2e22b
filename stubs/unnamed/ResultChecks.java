/*
 * Stand-in for kotlin.ResultKt's throwOnFailure under the name the app's files call: delegates to
 * it.
 */
package unnamed;

import kotlin.ResultKt;

public final class ResultChecks {
    private ResultChecks() {
    }

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}

/*
 * The name shown for a key file in ResumeTask's key-sync message: the name itself.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class TransformLambda implements Function1 {
    public TransformLambda(byte kind) {
    }

    @Override
    public Object invoke(Object name) {
        return String.valueOf(name);
    }
}

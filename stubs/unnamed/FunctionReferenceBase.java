/*
 * Stand-in for kotlin's FunctionReferenceImpl under the name the app's files give it: a function
 * reference whose call is apply.
 */
package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

public abstract class FunctionReferenceBase extends FunctionReferenceImpl {
    public FunctionReferenceBase(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    public abstract Object apply(Object p0);
}

/*
 * Stand-in for kotlin's Function1 (an onValueChange, a transition spec, a traversal callback): the
 * app's files implement and call h, kotlin's callers invoke.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public interface OneArgFunction extends Function1<Object, Object> {
    Object h(Object p1);

    @Override
    default Object invoke(Object p1) {
        return h(p1);
    }
}

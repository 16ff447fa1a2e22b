/*
 * Stand-in for kotlin's Function1 under its shortened name (an onValueChange, a transition spec).
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public interface ob0 extends Function1<Object, Object> {
}

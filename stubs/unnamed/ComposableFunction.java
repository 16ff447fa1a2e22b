/*
 * Stand-in for a compiled composable lambda of (composer, changed) under its readable name.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public interface ComposableFunction extends Function2<Object, Object, Object> {
}

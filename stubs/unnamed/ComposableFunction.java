/*
 * Stand-in for a compiled composable lambda, (composer, changed), under the name the app's files
 * give it: kotlin's Function2.
 */
package unnamed;

public interface ComposableFunction extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}

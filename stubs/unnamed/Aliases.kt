/*
 * Stand-in names, for the app's Kotlin files, of the real kotlin classes they use under other
 * names: each is that class itself.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.Channel

typealias CoroutineContinuation = Continuation<Any?>
typealias CoroutineEnv = CoroutineContext
typealias BinaryFunction = Function2<Any?, Any?, Any?>
typealias TernaryFunction = Function3<Any?, Any?, Any?, Any?>
typealias TriFunction = Function3<Any?, Any?, Any?, Any?>
typealias EventChannel = Channel<Any?>
typealias RouteRequest = (String) -> kotlin.Unit
typealias RequestRunner = suspend (RouteRequest) -> kotlin.Unit

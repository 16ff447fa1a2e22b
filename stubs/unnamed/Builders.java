/*
 * Stand-in for kotlinx.coroutines' scope and launch builders under the name the app's files call
 * (and for the Compose modifier helpers that share the name),
 * with the defaults mask that the compiler passes last: delegates to them.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import java.util.concurrent.CancellationException;

public final class Builders {
    private Builders() {
    }

    public static CoroutineScope scopeOf(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }

    public static void cancel(CoroutineScope scope, CancellationException cause) {
        CoroutineScopeKt.cancel(scope, cause);
    }

    public static boolean isActive(CoroutineScope scope) {
        return CoroutineScopeKt.isActive(scope);
    }

    /** Runs block in context; the continuation comes last, as the compiled callers pass it. */
    public static Object withContext(CoroutineContext context, Function2 block, Object continuation) {
        return BuildersKt.withContext(context, block, (Continuation) continuation);
    }

    /** withContext as the Kotlin callers write it (Builders.runOn(context, block) in a suspend function). */
    public static final ContextRunner runOn = new ContextRunner();

    public static Object coroutineScope(Function2 block, Object continuation) {
        return CoroutineScopeKt.coroutineScope(block, (Continuation) continuation);
    }

    /** Runs block to its end on the calling thread, in context (kotlinx's runBlocking). */
    public static Object runBlocking(CoroutineContext context, Function2 block) {
        try {
            return BuildersKt.runBlocking(context, block);
        } catch (InterruptedException e) {
            throw Preconditions.sneakyThrow(e);
        }
    }

    /** Bit 1 of defaults takes the empty context, bit 2 the default start. */
    public static Job launch(CoroutineScope scope, CoroutineContext context, Function2 block, int defaults) {
        CoroutineContext used = (defaults & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context;
        return BuildersKt.launch(scope, used, CoroutineStart.DEFAULT, block);
    }

    /** Compose's materializeModifier: the modifier as it is, as modifiers have no effect here. */
    public static Modifier materialize(Composer composer, Modifier modifier) {
        return modifier;
    }

    /** Modifier.clip(shape): a value holder. */
    public static Modifier clip(Modifier modifier, RoundedCornerShape shape) {
        return modifier;
    }

    /** Material's HorizontalDivider: it shows nothing in views. */
    public static void Divider(Modifier modifier, float thickness, long color, Composer composer, int changed, int defaults) {
    }

    public static Modifier clip(Modifier modifier, ShapeSpec shape) {
        return modifier;
    }

    public static Modifier wrapModifier(Modifier modifier) {
        return modifier;
    }

    /** Canvas(modifier, onDraw): the views draw nothing of it. */
    public static void canvas(Modifier modifier, Callback onDraw, Composer composer, int changed) {
    }
}

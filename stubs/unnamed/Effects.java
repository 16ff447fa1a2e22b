/*
 * Stand-ins for Compose's effects as ComposeUtils calls them, and for the compiled effect blocks
 * it launches: DisposableEffect, LaunchedEffect, the ViewModel-key extra, and the blocks that
 * collect a surface's interactions, animate its elevation and reveal a labeled icon. A launched
 * block runs at once when its key changes, on an empty context; without gestures no interaction
 * arrives, and the elevation snaps to its target.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class Effects {
    /** ViewModelProvider's VIEW_MODEL_KEY. */
    public static final Object VIEW_MODEL_KEY = new Object();

    private Effects() {
    }

    /** DisposableEffect(key): the composer stand-in never leaves a composition, so nothing is disposed. */
    public static void disposableEffect(Object key, Callback effect, Composer composer) {
        composer.changed(key);
    }

    /** LaunchedEffect(key): the block runs when the key is new. */
    public static void launchedEffect(SuspendLambda block, Composer composer, Object key) {
        if (composer.changed(key)) {
            Continuation completion = new Continuation() {
                @Override
                public CoroutineContext getContext() {
                    return EmptyCoroutineContext.INSTANCE;
                }

                @Override
                public void resumeWith(Object result) {
                }
            };
            block.create((Object) null, completion).resumeWith(Unit.INSTANCE);
        }
    }
}

/** The block that collects a surface's interactions into its list: none arrive here. */
final class InteractionCollector extends SuspendLambda {
    final MutableHolder interactions;
    final InteractionList list;

    InteractionCollector(MutableHolder interactions, InteractionList list, Continuation completion, byte kind) {
        super(2, completion);
        this.interactions = interactions;
        this.list = list;
    }

    @Override
    public Continuation create(Continuation completion, Object value) {
        return new InteractionCollector(interactions, list, completion, (byte) 0);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((InteractionCollector) create((Continuation) completion, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        return Unit.INSTANCE;
    }
}

/** The block that animates a surface's elevation to its target: it snaps there. */
final class ElevationAnimation extends SuspendLambda {
    final AnimatedValue animated;
    final float target;

    ElevationAnimation(AnimatedValue animated, float target, boolean enabled, ShapeSpec elevation, UserInteraction interaction, Continuation completion) {
        super(2, completion);
        this.animated = animated;
        this.target = target;
    }

    @Override
    public Continuation create(Continuation completion, Object value) {
        return new ElevationAnimation(animated, target, false, null, null, completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((ElevationAnimation) create((Continuation) completion, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        animated.state.valueState.setValue(new ElevationValue(target));
        return Unit.INSTANCE;
    }
}

/** The block that shows a labeled icon once composed: it sets its visible flag. */
final class RevealEffect extends SuspendLambda {
    final MutableValue visible;

    RevealEffect(MutableValue visible, Continuation completion, byte kind) {
        super(2, completion);
        this.visible = visible;
    }

    @Override
    public Continuation create(Continuation completion, Object value) {
        return new RevealEffect(visible, completion, (byte) 0);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((RevealEffect) create((Continuation) completion, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        visible.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}

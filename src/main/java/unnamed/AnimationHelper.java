/*
 * Keeps an animated value alive across recompositions by storing it in the composer's remembered
 * slots. The float variant supplies a default label and delegates to the generic
 * rememberAnimation. That method remembers a coroutine scope, then the AnimatedValue, and on later
 * passes registers a side effect that is rebuilt whenever an input changes.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

public abstract class AnimationHelper {

    public static final int ZERO_FLAG;

    static {
        ZERO_FLAG = 0;
        AnimationSpecs.create(0.0F, 0.0F, null, 7);
    }

    public static final AnimatedValue rememberFloatAnimation(float targetValue,
            AnimationSpec animationSpec,
            String label,
            Composer composer,
            int changed,
            int defaults) {
        String resolvedLabel;
        // Bit 8 of defaults marks the label as defaulted, so "FloatAnimation" replaces label. For
        // example, defaults = 8 ignores whatever label holds.
        if ((defaults & 8) != 0) {
            resolvedLabel = "FloatAnimation";
        } else {
            resolvedLabel = label;
        }

        composer.startGroup(1144320933);
        composer.endGroup(false);

        // The caller's flags are shifted left by 3 and masked with 0xE000, which is the range
        // rememberAnimation reads for the label. For example, changed = 0x1000 becomes 0x8000.
        return rememberAnimation(
                targetValue,
                Converters.FLOAT,
                animationSpec,
                (Float) null,
                resolvedLabel,
                composer,
                (changed << 3) & 57344,
                0);
    }

    public static final AnimatedValue rememberAnimation(final Object targetValue,
            ConverterType converterType,
            VectorizedSpec vectorizedSpec,
            Float visibilityThreshold,
            String label,
            Composer composer,
            int changed,
            int defaults) {
        // Bit 8 of defaults discards the passed visibilityThreshold and uses null instead.
        if ((defaults & 8) != 0) {
            visibilityThreshold = null;
        }


        Object rememberedValue = composer.rememberedValue();

        ByteKeyFactory empty = ComposerMarkers.EMPTY;

        // The first pass creates the coroutine scope and stores it, and later passes reuse the
        // stored scope.
        if (rememberedValue == empty) {
            rememberedValue = ComposeLogger.createScope(composer);
            composer.updateRememberedValue(rememberedValue);
        }

        CoroutineScope coroutineScope = (CoroutineScope) rememberedValue;
        boolean z = true;

        // The effect is only set up when the animated value was already remembered.
        boolean alreadyRemembered;
        Object rememberedAnimation = composer.rememberedValue();
        if (rememberedAnimation == empty) {
            // The AnimatedValue is built only once, from the first pass's arguments. Later changes
            // to the inputs reach it only through the effect below.
            rememberedAnimation = new AnimatedValue(targetValue, converterType, vectorizedSpec, visibilityThreshold, label, coroutineScope);
            composer.updateRememberedValue(rememberedAnimation);
            alreadyRemembered = false;
        } else {
            alreadyRemembered = true;
        }

        AnimatedValue animatedValue = (AnimatedValue) rememberedAnimation;

        if (alreadyRemembered) {
            composer.startGroup(-2111846729);

            // Every changed call runs, because | does not short-circuit. The label counts as
            // changed when (changed & 0x6000) equals 0x4000, or when (changed & 0xE000) XOR 0x6000
            // exceeds 0x4000 and changedInstance reports a change. For example, changed = 0x4000
            // counts as changed without asking the composer.
            boolean inputsChanged = composer.changed(targetValue) | composer.changed(converterType)
                    | composer.changed(vectorizedSpec) | composer.changed(visibilityThreshold)
                    | (((((changed & 0xe000) ^ 0x6000) <= 16384 || !composer.changedInstance(label))
                            && (changed & 0x6000) != 16384) ? false : z)
                    | composer.changedInstance(null);

            Object rememberedEffect = composer.rememberedValue();

            // A new effect is stored when any input changed or the slot is empty, and whichever
            // effect is stored is passed to sideEffect on every pass.
            if (inputsChanged || rememberedEffect == empty) {
                rememberedEffect = new AnimationEffect(animatedValue, targetValue, converterType, vectorizedSpec, visibilityThreshold, label);
                composer.updateRememberedValue(rememberedEffect);
            }

            ComposeLogger.sideEffect((ContentSlot) rememberedEffect, composer);
            composer.endGroup(false);
        } else {
            composer.startGroup(-2111593986);
            composer.endGroup(false);
        }

        return animatedValue;
    }

}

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

    public static final AnimatedValue rememberFloatAnimation(float f,
            AnimationSpec animationSpec,
            String str,
            Composer composer,
            int i,
            int i2) {
        String str2;
        // Bit 8 of i2 marks the label as defaulted, so "FloatAnimation" replaces str. For example,
        // i2 = 8 ignores whatever str holds.
        if ((i2 & 8) != 0) {
            str2 = "FloatAnimation";
        } else {
            str2 = str;
        }

        composer.startGroup(1144320933);
        composer.endGroup(false);

        // The caller's flags are shifted left by 3 and masked with 0xE000, which is the range
        // rememberAnimation reads for the label. For example, i = 0x1000 becomes 0x8000.
        return rememberAnimation(
                f,
                Converters.FLOAT,
                animationSpec,
                (Float) null,
                str2,
                composer,
                (i << 3) & 57344,
                0);
    }

    public static final AnimatedValue rememberAnimation(final Object obj,
            ConverterType converterType,
            VectorizedSpec vectorizedSpec,
            Float f,
            String str,
            Composer composer,
            int i,
            int i2) {
        // Bit 8 of i2 discards the passed f and uses null instead.
        if ((i2 & 8) != 0) {
            f = null;
        }

        Float f2 = f;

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
        Object rememberedValue2 = composer.rememberedValue();
        if (rememberedValue2 == empty) {
            // The AnimatedValue is built only once, from the first pass's arguments. Later changes
            // to the inputs reach it only through the effect below.
            rememberedValue2 = new AnimatedValue(obj, converterType, vectorizedSpec, f2, str, coroutineScope);
            composer.updateRememberedValue(rememberedValue2);
            alreadyRemembered = false;
        } else {
            alreadyRemembered = true;
        }

        AnimatedValue animatedValue = (AnimatedValue) rememberedValue2;

        if (alreadyRemembered) {
            composer.startGroup(-2111846729);

            // Every changed call runs, because | does not short-circuit. The label counts as
            // changed when (i & 0x6000) equals 0x4000, or when (i & 0xE000) XOR 0x6000 exceeds
            // 0x4000 and changedInstance reports a change. For example, i = 0x4000 counts as
            // changed without asking the composer.
            boolean changed3 = composer.changed(obj) | composer.changed(converterType)
                    | composer.changed(vectorizedSpec) | composer.changed(f2)
                    | (((((i & 0xe000) ^ 0x6000) <= 16384 || !composer.changedInstance(str))
                            && (i & 0x6000) != 16384) ? false : z)
                    | composer.changedInstance(null);

            Object rememberedValue4 = composer.rememberedValue();

            // A new effect is stored when any input changed or the slot is empty, and whichever
            // effect is stored is passed to sideEffect on every pass.
            if (changed3 || rememberedValue4 == empty) {
                rememberedValue4 = new AnimationEffect(animatedValue, obj, converterType, vectorizedSpec, f2, str);
                composer.updateRememberedValue(rememberedValue4);
            }

            ComposeLogger.sideEffect((ContentSlot) rememberedValue4, composer);
            composer.endGroup(false);
        } else {
            composer.startGroup(-2111593986);
            composer.endGroup(false);
        }

        return animatedValue;
    }

}

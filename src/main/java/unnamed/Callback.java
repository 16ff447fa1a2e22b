/*
 * A function of one value: the text callback of a streamed answer (onText, one piece at a time),
 * and, under the name compiled Compose code calls (apply), kotlin's Function1 that its lambdas
 * implement (also called invoke). Each implementation writes one of the two; a text handed to apply
 * reaches onText.
 */
package unnamed;

public interface Callback {
    void onText(String text);

    default Object apply(Object value) {
        onText((String) value);
        return kotlin.Unit.INSTANCE;
    }

    /** apply, under the name ContentLambda calls. */
    default Object invoke(Object value) {
        return apply(value);
    }
}

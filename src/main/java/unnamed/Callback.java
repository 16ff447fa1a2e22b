/*
 * A function of one value: the text callback of a streamed answer (onText, one piece at a time),
 * and kotlin's Function1 as the screens' compiled code calls it (invoke, or apply) and as its
 * lambdas implement it (apply). invoke runs apply, and a text handed to apply reaches onText.
 */
package unnamed;

public interface Callback {
    void onText(String text);

    default Object invoke(Object value) {
        return apply(value);
    }

    default Object apply(Object value) {
        onText((String) value);
        return kotlin.Unit.INSTANCE;
    }
}

/*
 * Receives a streamed answer's text, one piece at a time; the screens' code also calls it as a
 * one-argument function (invoke), which hands the value on as the text.
 */
package unnamed;

public interface Callback {
    void onText(String text);

    default Object invoke(Object value) {
        onText((String) value);
        return kotlin.Unit.INSTANCE;
    }
}

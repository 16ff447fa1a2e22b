/*
 * Stand-in for the Compose base class that LabelledSequence extends: it keeps the text and its
 * label.
 */
package unnamed;

public class LabelledBase {
    public final CharSequence text;
    public final String label;

    public LabelledBase(CharSequence text, String label) {
        this.text = text;
        this.label = label;
    }
}

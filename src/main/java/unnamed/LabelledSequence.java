/*
 * Adds nothing to LabelledBase; both constructor arguments go straight to super.
 */
package unnamed;

public final class LabelledSequence extends LabelledBase {
    public LabelledSequence(CharSequence charSequence, String minimumLabel) {
        super(charSequence, minimumLabel);
    }
}

/*
 * Stand-in for the Compose text-classifier owner whose run call a TextClassifierContinuation
 * resumes; it classifies nothing.
 */
package unnamed;

import android.view.textclassifier.TextClassifier;

import kotlin.Unit;

public class TextClassifierDelegate {
    public Object run(CharSequence text, long timestamp, TextClassifier classifier, Object continuation) {
        return Unit.INSTANCE;
    }
}

/*
 * Holds the suspended state of the owner's run call, including its saved locals and last result,
 * between resumptions.
 */
package unnamed;

import android.view.textclassifier.TextClassifier;

import com.google.common.util.concurrent.ListenableFuture;

import kotlinx.coroutines.sync.Mutex;

public final class TextClassifierContinuation extends ContinuationBase {

    public CharSequence request;
    public TextClassifier textClassifier;
    public Mutex selection;
    public ListenableFuture lastRequest;
    public Mutex textClassificationResult;
    public long timestamp;
    public Object result;
    public int labelState;
    public final TextClassifierDelegate owner;

    public TextClassifierContinuation(TextClassifierDelegate textClassifierDelegate, ContinuationBase completion) {
        super(completion);
        this.owner = textClassifierDelegate;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of labelState while keeping the lower bits, then calls run again with
        // null arguments and this continuation, so the call resumes from the stored state.
        this.labelState |= 0x80000000;
        return this.owner.run(null, 0L, null, this);
    }
}

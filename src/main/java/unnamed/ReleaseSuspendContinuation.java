/*
 * Resumes ReleaseUpdates.loadAll with the value it receives, after storing that value and setting
 * the sign bit of resultState.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ReleaseSuspendContinuation extends ResultFrame {
    /**
     * Holds a value kept between calls to loadAll on this object.
     */
    public ReleaseFrameValue I$0;

    public int resultState;

    public Object result;

    public ReleaseSuspendContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object r(Object obj) {
        this.result = obj;
        this.resultState |= Integer.MIN_VALUE;
        return ReleaseUpdates.loadAll(null, this);
    }
}

/*
 * Holds the state for resuming a suspended call to PointerTimeouts.awaitWithTimeout.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ResumeContinuation extends ResultFrame
{
    public int labelIndex;
    public Object resultValue;
    public PointerScope pointerScope;
    public StateHolder nextState;
    public InputChange change;
    
    public ResumeContinuation(final Continuation continuation) {
        super(continuation);
    }
    
    @Override
    public final Object r(final Object resultValue) {
        this.resultValue = resultValue;
        // Sets the sign bit of labelIndex before re-entering awaitWithTimeout with this
        // continuation and the stored result.
        this.labelIndex |= Integer.MIN_VALUE;
        return PointerTimeouts.awaitWithTimeout(null, 0L, this);
    }
}

/*
 * Holds the state for resuming a suspended call to Preconditions.awaitWithTimeout.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ResumeContinuation extends yr
{
    public int labelIndex;
    public Object resultValue;
    public jf1 flowCollector;
    public StateHolder nextState;
    public ub1 stateHolder;
    
    public ResumeContinuation(final Continuation continuation) {
        super(continuation);
    }
    
    @Override
    public final Object r(final Object resultValue) {
        this.resultValue = resultValue;
        // Sets the sign bit of labelIndex before re-entering awaitWithTimeout with this
        // continuation and the stored result.
        this.labelIndex |= Integer.MIN_VALUE;
        return Preconditions.awaitWithTimeout(null, 0L, this);
    }
}

/*
 * Suspension frame for the dispatcher's startRunning call. invokeStep records the incoming result,
 * sets the sign bit of label and calls startRunning again, passing this frame as its continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class FlowContinuation extends SuspendFrame {
   public final EventDispatcher dispatcher;
   public Object result;
   public int label;

   public FlowContinuation(EventDispatcher dispatcher, Continuation completion) {
      super(completion);
      this.dispatcher = dispatcher;
   }

   @Override
   public final Object invokeStep(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.dispatcher.startRunning(null, this);
   }
}

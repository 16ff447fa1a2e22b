/*
 * Suspension frame for SpringAnimations.animateSpring. invokeStep saves the result, sets the sign
 * bit of label and calls animateSpring again with this frame.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SpringAnimationFrame extends SuspendFrame {
   public Object result;
   public int label;

   public SpringAnimationFrame(Continuation completion) {
      super(completion);
   }

   @Override
   public final Object invokeStep(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return SpringAnimations.animateSpring(null, 0.0F, null, null, this);
   }
}

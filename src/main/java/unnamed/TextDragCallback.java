/*
 * A callback whose byte mode picks the action on g. Mode 0 calls g.a with the PressPosition's a and SelectionAdjustment.q.
 * Every other mode passes PointerHelpers.positionChange(it, false) to g.e and then calls it.a(). It always returns Unit.INSTANCE.
 */
package unnamed;

import kotlin.Unit;

public final class TextDragCallback implements OneArgFunction {
   public final byte mode;
   public final TextDragObserver g;

   public TextDragCallback(TextDragObserver target, byte mode) {
      this.mode = mode;
      this.g = target;
   }

   @Override
   public final Object h(Object p1) {
         switch (mode) {
            case 0 -> {
               PressPosition it = (PressPosition) p1;
               g.a(it.a, SelectionAdjustment.q);
            }
            case 1 -> {
               PointerChange it = (PointerChange) p1;
               g.e(PointerHelpers.positionChange(it, false));
               it.a();
            }
            default -> {
               PointerChange it = (PointerChange) p1;
               g.e(PointerHelpers.positionChange(it, false));
               it.a();
            }
         }
      return Unit.INSTANCE;
   }
}

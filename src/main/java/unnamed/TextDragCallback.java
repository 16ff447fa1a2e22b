/*
 * A callback whose byte mode picks the action on g. Mode 0 calls g.a with the x31's a and qb1.q.
 * Every other mode passes d70.I(it, false) to g.e and then calls it.a(). It always returns y42.a.
 */
package unnamed;

public final class TextDragCallback implements ob0 {
   public final byte mode;
   public final lz1 g;

   public TextDragCallback(lz1 target, byte mode) {
      this.mode = mode;
      this.g = target;
   }

   @Override
   public final Object h(Object p1) {
         switch (mode) {
            case 0 -> {
               x31 it = (x31) p1;
               g.a(it.a, qb1.q);
            }
            case 1 -> {
               ub1 it = (ub1) p1;
               g.e(d70.I(it, false));
               it.a();
            }
            default -> {
               ub1 it = (ub1) p1;
               g.e(d70.I(it, false));
               it.a();
            }
         }
      return y42.a;
   }
}

/*
 * A callback whose byte mode picks the action on g. Mode 0 calls g.a with the x31's a and qb1.q.
 * Every other mode passes d70.I(it, false) to g.e and then calls it.a(). It always returns y42.a.
 */
package unnamed;

public final class zr0 implements ob0 {
   public final byte f;
   public final lz1 g;

   public zr0(lz1 target, byte mode) {
      this.f = mode;
      this.g = target;
   }

   @Override
   public final Object h(Object p1) {
         switch (f) {
            case 0 -> {
               x31 it = (x31) p1;
               g.a(it.a, qb1.q);
            }
            case 1 -> {
               ub1 it = (ub1) p1;
               lz1 target1 = g;
               target1.e(d70.I(it, false));
               it.a();
            }
            default -> {
               ub1 it = (ub1) p1;
               lz1 target2 = g;
               target2.e(d70.I(it, false));
               it.a();
            }
         }
      return y42.a;
   }
}

/*
 * Holds the MagnifierPositionInRoot key and builds a vs0 from two center functions and p3.g0.
 */
package unnamed;

public abstract class zs0 {
   public static final fp1 a = new fp1("MagnifierPositionInRoot");

   public static sx0 a(ob0 sourceCenter, ob0 magnifierCenter) {
      return new vs0(sourceCenter, magnifierCenter, p3.g0);
   }
}

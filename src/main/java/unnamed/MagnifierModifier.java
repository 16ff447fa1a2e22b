/*
 * Holds the MagnifierPositionInRoot key and builds a vs0 from two center functions and p3.g0.
 */
package unnamed;

public abstract class MagnifierModifier {
   public static final fp1 a = new fp1("MagnifierPositionInRoot");

   public static sx0 magnifier(ob0 sourceCenter, ob0 magnifierCenter) {
      return new vs0(sourceCenter, magnifierCenter, p3.g0);
   }
}

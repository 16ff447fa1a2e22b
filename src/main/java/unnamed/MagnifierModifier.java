/*
 * Holds the MagnifierPositionInRoot key and builds a MagnifierElement from two center functions and NodeDefaults.DefaultMagnifierStyle.
 */
package unnamed;

public abstract class MagnifierModifier {
   public static final SemanticsPropertyKey a = new SemanticsPropertyKey("MagnifierPositionInRoot");

   public static Modifier magnifier(OneArgFunction sourceCenter, OneArgFunction magnifierCenter) {
      return new MagnifierElement(sourceCenter, magnifierCenter, NodeDefaults.DefaultMagnifierStyle);
   }
}

/*
 * Holds a shared ViewRef; loading the class also constructs an EqualityPolicies.
 */
package unnamed;

public abstract class DefaultConfig {

   public static final ViewRef instance = 
      new ViewRef(
         (byte) 6);

   static {
      new EqualityPolicies();
   }
}

/*
 * Keeps only the clip flag, which it prints as SizeTransform(clip=...); the NodeValueKey argument is
 * ignored.
 */
package unnamed;

public final class SizeTransform {
   public final boolean a;

   public SizeTransform(boolean clip, NodeValueKey marker) {
      this.a = clip;
   }

   @Override
   public final String toString() {
      return "SizeTransform(clip=" + this.a + ")";
   }
}

/*
 * Keeps only the clip flag, which it prints as SizeTransform(clip=...); the ba argument is
 * ignored.
 */
package unnamed;

public final class SizeTransform {
   public final boolean a;

   public SizeTransform(boolean clip, ba marker) {
      this.a = clip;
   }

   @Override
   public final String toString() {
      return "SizeTransform(clip=" + this.a + ")";
   }
}

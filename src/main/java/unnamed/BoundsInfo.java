/*
 * An immutable record of an anchor, its bounds rectangle and whether it is visible.
 */
package unnamed;

public final class BoundsInfo {
   public final Anchor anchor;
   public final ComposeRect bounds;
   public final boolean visible;

   public BoundsInfo(Anchor anchor, ComposeRect bounds, boolean visible) {
      this.anchor = anchor;
      this.bounds = bounds;
      this.visible = visible;
   }
}

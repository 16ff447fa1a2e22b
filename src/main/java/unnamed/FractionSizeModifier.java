/*
 * Layout modifier node that sizes its child to a fraction of the incoming maximum, on width,
 * height or both as orientation allows, and that also supplies parent data. measure turns each
 * bounded, allowed axis into an exact size and measures the child once with the resulting
 * constraints.
 */
package unnamed;


public final class FractionSizeModifier extends LayoutPass implements SemanticsModifier, ParentDataNode {

   /**
    * Multiplier applied to the incoming maximum. The result is clamped back into the incoming
    * range, so a value above 1 cannot exceed the maximum.
    */
   public float fraction;
   public FillDirection orientation;

   @Override
   public final MeasureResult measure(
      MeasureScope measureScope, 
      Measurable measurable, 
      long constraints) {
      int minWidth;
      int maxWidth;
      int minHeight;
      int maxHeight;
      // Width is fixed only when it is bounded and orientation is not Vertical. Example: maxWidth
      // 400, minWidth 0 and fraction 0.5 give 200, while fraction 1.5 gives 600, clamped to 400.
      // An unbounded or Vertical width passes the incoming range through unchanged.
      if (ConstraintUtils.hasBoundedWidth(constraints) && orientation != FillDirection.Vertical) {
         int width = Math.round(ConstraintUtils.maxWidth(constraints) * fraction);
         int lowerWidth = ConstraintUtils.minWidth(constraints);
         int upperWidth = ConstraintUtils.maxWidth(constraints);
         if (width < lowerWidth) {
            width = lowerWidth;
         }
         if (width > upperWidth) {
            width = upperWidth;
         }
         minWidth = width;
         maxWidth = minWidth;
      } else {
         minWidth = ConstraintUtils.minWidth(constraints);
         maxWidth = ConstraintUtils.maxWidth(constraints);
      }
      if (ConstraintUtils.hasBoundedHeight(constraints) && orientation != FillDirection.Horizontal) {
         int height = Math.round(ConstraintUtils.maxHeight(constraints) * fraction);
         int lowerHeight = ConstraintUtils.minHeight(constraints);
         int upperHeight = ConstraintUtils.maxHeight(constraints);    
         if (height < lowerHeight) {
           height = lowerHeight;
         }
         // Keeps the smaller of the fraction height and the maximum; this is the same clamp used
         // for width, written differently.
         if (height <= upperHeight) {
               upperHeight = height;
         }                                        
         minHeight = upperHeight;
         maxHeight = upperHeight;
      } else {
         minHeight = ConstraintUtils.minHeight(constraints);
         maxHeight = ConstraintUtils.maxHeight(constraints);
      }
      final Placeable placeable = measurable.measure(ConstraintsFactory.create(minWidth, maxWidth, minHeight, maxHeight));
      int placedWidth = placeable.width;
      int placedHeight = placeable.height;

         PlaceAction placeAction = new PlaceAction(
                 placeable,
                 (byte) 5);


      // The layout reports the child's measured size, which can differ from the requested size,
      // and places the child through PlaceAction.
      return measureScope.layout(placedWidth, placedHeight, MapUtils.EMPTY, placeAction);
   }

   @Override
   public final Object createState(Object obj) {
      ParentData parentData;
      if (obj instanceof ParentData) {
         parentData = (ParentData) obj;
      } else {
         parentData = null;
      }
      if (parentData == null) {
         if (obj != null) {
            return obj;
         }
         parentData = new ParentData();
      }
      return parentData;
   }
}

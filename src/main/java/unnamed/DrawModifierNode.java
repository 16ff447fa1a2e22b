/*
 * Node whose draw step ignores scope, canvas and constraints and only passes graphicsLayer and
 * measurer to DrawHelpers.drawLayer. DEFAULT is a shared instance built with (0, 0, 3).
 */
package unnamed;

public final class DrawModifierNode extends NodeBase {

   public static final DrawModifierNode DEFAULT = new DrawModifierNode(0, 0, 3);

   @Override
   public final void draw(
      DrawContext scope,
      CanvasHolder canvas,
      GraphicsLayer graphicsLayer,
      Measurer measurer,
      NodeConstraints constraints) {
      DrawHelpers.drawLayer(graphicsLayer, measurer);
   }

   public DrawModifierNode(
      int width, 
      int measurable, 
      int i) {
         super(width, measurable, i);
   }
}

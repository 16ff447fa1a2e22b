/*
 * Captures every argument of one layout.render call so that the call can be replayed later as a
 * composable lambda with a fresh composer.
 */
package unnamed;

import kotlin.Unit;

public final class ButtonContentLambda implements ComposableFunction {

   public final CoroutineKeys layout; 
   public final String label;
   public final ComposableFunction icon;
   public final boolean enabled;
   public final boolean selected;
   public final ResultConverter shape;
   public final ColorSet colors;
   public final ComposableBlock onClick;
   public final ComposableBlock onLongClick;
   public final ComposableBlock onFocus;
   public final TextSpec textStyle;
   public final PaddingSpec padding;
   public final ComposableBlock content;
   public final int failure;

   /**
    * Some parameter names differ from their fields: absError goes to onFocus and textAlign goes to
    * padding. The position of each argument, not its name, decides where its value lands.
    */
   public ButtonContentLambda(
      CoroutineKeys layout, 
      String label, 
      ComposableFunction icon, 
      boolean enabled,
      boolean selected, 
      ResultConverter shape, 
      ColorSet colors, 
      ComposableBlock onClick, 
      ComposableBlock onLongClick,
      ComposableBlock absError, 
      TextSpec textStyle,
      PaddingSpec textAlign, 
      ComposableBlock content, 
      int failure) {
      this.layout = layout;
      this.label = label;
      this.icon = icon;
      this.enabled = enabled;
      this.selected = selected;
      this.shape = shape;
      this.colors = colors;
      this.onClick = onClick;
      this.onLongClick = onLongClick;
      this.onFocus = absError;
      this.textStyle = textStyle;
      this.padding = textAlign;
      this.content = content;
      this.failure = failure;
   }

   @Override
   public final Object invoke(Object composerObject, Object changedObject) {
      Composer composer = (Composer) composerObject;
      ((Integer) changedObject).getClass();
      // failure | 1 sets the low bit, the same bit the other composables here pass as the first
      // argument of shouldExecute. ScreenHelpers.updateFlags then turns it into the flags passed to
      // render.
      int composed = ScreenHelpers.updateFlags(failure | 1);
      layout.render(label, icon, enabled, selected, shape, colors, onClick, onLongClick, onFocus, textStyle, padding, content, composer, composed);
      return Unit.INSTANCE;
   }
}

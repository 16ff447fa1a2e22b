/*
 * Composables for a themed screen: an animated full-size background drawn on a canvas, a theme
 * wrapper that picks one of two color schemes, and a rounded gradient card that stacks an optional
 * label above caller content. Each composable follows the restart-group steps: start a restart
 * group, decide whether to run, emit or skip, then end the group and store a lambda that calls it
 * again. Helpers pick gradient colors by theme, build the gradient modifier, and read once per
 * slot whether system animations are on. The static initializer fills both schemes before any of
 * this runs.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;

import java.util.List;

public abstract class ThemeComposables {

   /**
    * Scheme used when the theme is dark. It is built in the static initializer from the listed
    * colors.
    */
   public static final ColorScheme darkColorScheme;

   /**
    * Scheme used when the theme is light, created by ColorSchemes.create.
    */
   public static final ColorScheme lightColorScheme;
    
   public static final void AnimatedBackground(
      Modifier modifier, 
      Composer composer, 
      int changed) {

      float phase;
      // OR-ing 6 sets bits 1 and 2, so n & 3 equals 2 unless the low bit of changed is set. The
      // second argument to shouldExecute is therefore true only when that bit is set. Example:
      // changed 0 gives n 6, and n & 3 equals 2.
      int n = changed | 6;

      composer.startRestartGroup(1301761015);
      if (composer.shouldExecute(n & 1, (n & 3) != 2)) {

         boolean darkTheme = Preconditions.isDarkTheme(composer);
         List gradient;
         long baseColor;

         // Dark and light themes differ only in the three gradient colors and in the base fill
         // baseColor, which are read by the painter and the background below.
         if (darkTheme) {
            gradient = CollectionUtils.listOf(new ColorValue[]{
               new ColorValue(-67979973561942016L), 
               new ColorValue(-55661985882177536L), 
               new ColorValue(-41890778837942272L)
            });
            baseColor = -70075088673701888L;
         } else {
            gradient = CollectionUtils.listOf(new ColorValue[]{
               new ColorValue(-31563770492878848L), 
               new ColorValue(-19770322874007552L), 
               new ColorValue(-4284848353050624L)
            });
            baseColor = -4798303103352832L;
         }

         // isAnimationEnabled uses a remembered slot of its own, so it must be called at this same
         // position on every run.
         if (isAnimationEnabled(composer)) {
            // Both branches open and close a replace group, each with its own key. Switching
            // animation on or off therefore swaps whole groups instead of misreading slots.
            composer.startReplaceGroup(1503067582);
            
            ComputableCacheEntry transition = 
               MiscUtils.rememberInfiniteTransition("fond", composer, 0);
            
            // A linear tween of 48000, repeated with RepeatBehavior.Restart so that each cycle
            // begins again from the start value.
            AngularBorderInputs phaseSpec = 
               UiFactories.repeatable(
                  UiFactories.tween(
                     48000, 
                     2, 
                     Easings.LINEAR
                  ), 
                  RepeatBehavior.Restart, 
                  4
               );
            // The phase runs from 0 to 2π, and its current value is read into phase.
            phase = ((Number) MiscUtils.animateFloat(
               transition, 
               0.0f, 
               (float) 6.2831855f, 
               phaseSpec,
               "phase", 
               composer, 
               28728, 
               0
            ).state.getValue()).floatValue();

            composer.endGroup(false);
         } else {
            composer.startReplaceGroup(-1733023553);
            composer.endGroup(false);
            // With animations off, the painter gets a constant phase of 0.6.
            phase = 0.6f;
         }
         
         Modifier animatedBackground = 
            ComposeUtils.withBackgroundColor(
               SizeModifiers.FILL_MAX_SIZE, 
               baseColor, 
               BasicShapes.DEFAULT
            );

         MeasurePolicy boxPolicy = 
            BoxPolicies.create(
               CoroutineKeys.DEFAULT_ALIGNMENT, 
               false
            );
         int keyHash = 
            Long.hashCode(composer.compoundKeyHash);
         
         CompositionLocalMap localMap = 
            composer.currentLocalMap();
            
         Modifier result = 
            Builders.materialize(
               composer, 
               animatedBackground
            );

         // Emits a layout node. startNode is followed by createNode on first insertion, or by
         // useNode to reuse the existing node. The updates that follow set the measure policy, the
         // locals, the key hash and the modifier, and endGroup(true) further down closes the node.
         ComposeNode.COMPANION.getClass();
         composer.startNode();

         if (composer.inserting) {
            composer.createNode(LayoutNode.CONSTRUCTOR);
         } else {
            composer.useNode();
         }

         BoxedValues.update(
            NodeDefaults.SetMeasurePolicy, 
            composer, 
            boxPolicy
         );

         BoxedValues.update(
            NodeDefaults.SetCompositionLocalMap, 
            composer, 
            localMap
         );

         Integer value = keyHash;
         BoxedValues.update(
            NodeDefaults.SetCompositeKeyHash, 
            composer, 
            value
         );

         // updateKeyHash sits between the key-hash update and the modifier update, in the same
         // order as the other node emitters in this code.
         BoxedValues.updateKeyHash(composer);
         BoxedValues.update(
            NodeDefaults.SetModifier, 
            composer, 

            result);

         Modifier drawBehind = ComposeLogger.withGraphics(
            SizeModifiers.FILL_MAX_SIZE, 
            new DrawOptions(0, true));

         // A plain | is used so that all three changed calls run. Each one compares and stores its
         // own slot, and short-circuiting would skip slots and misalign the following
         // rememberedValue.
         boolean painterInputsChanged = 
            composer.changedFloat(phase) |
            composer.changedInstance(gradient) | 
            composer.changedBoolean(darkTheme);
         
         Object painter = 
            composer.rememberedValue();

         // The painter is rebuilt whenever the phase, the gradient list instance or the theme flag
         // changes. With a moving phase, a new BackgroundPainter is therefore made each time phase
         // changes.
         if (painterInputsChanged || painter == ComposerKt.EMPTY) {
            painter = 
               new BackgroundPainter(phase, gradient, darkTheme);
            
            composer.updateRememberedValue(painter);
         }

         Builders.canvas(
            drawBehind, 
            (Callback) painter, 
            composer, 
            6
         );
         composer.endGroup(true);
         // The restart lambda below captures modifier, so after the body has run, the lambda calls
         // the composable again with EmptyModifier.INSTANCE.
         modifier = EmptyModifier.INSTANCE;

      } else {
         composer.skipToGroupEnd();
      }

      ScopeHolder scopeHolder = 
         composer.endRestartGroup();

      // Only a non-null holder receives the restart lambda, which re-invokes with the captured
      // modifier and the original changed flags.
      if (scopeHolder != null) {
         scopeHolder.block = 
            new RestartModifierLambda(
               modifier, 
               changed, 
               (byte) 1
            );
      }
   }

   public static final void AppTheme(
      ComposableBlock content, 
      Composer composer, 
      int changed) {

      // Unlike AnimatedBackground, the flags are used as given, so the second shouldExecute
      // argument is true whenever their low two bits are not 2.
      int n = changed;

      composer.startRestartGroup(1455957769);
      if (composer.shouldExecute(n & 1, (n & 3) != 2)) {

         // Dark theme picks darkColorScheme; light theme picks lightColorScheme.
         ColorScheme colorScheme = 
            Preconditions.isDarkTheme(composer) ?
               ThemeComposables.darkColorScheme :
               lightColorScheme;

         LocalsHolder.theme(
            colorScheme, 
            null, 
            null, 
            content, 
            composer, 
            3072
         );

      } else {
         composer.skipToGroupEnd();
      }

      ScopeHolder scopeHolder = 
         composer.endRestartGroup();

      if (scopeHolder != null) {
         scopeHolder.block = 
            new RestartContentLambda(
               content, 
               n, 
               (byte) 4
            );
      }
   }

   public static final void SectionCard(
      String label, 
      Modifier modifier, 
      ComposableBlock content, 
      Composer composer, 
      int flags) {

      int changedFlags;
      int n = flags;
      composer.startRestartGroup(-2089332521);

            // Bits 1-2 describe label. When the caller left them 0, composer.changed(label)
            // decides: 4 means changed and 2 means the same. 0x30 always sets bits 4-5 for
            // modifier, and bits 7-8 for content follow the same rule, using 256 for changed and
            // 128 for the same.
            changedFlags = 
               ((n & 6) == 0 ? 
                  (composer.changed(label) ? 4 : 2) | n :
                  n)
               | 0x30;

      if ((n & 0x180) == 0) {
         changedFlags |= composer.changedInstance(content) ? 256 : 128;
      }
                        
      // Mask 0x93 keeps the low bit plus the lower bit of each parameter's pair, and 146 means
      // nothing is forced and every parameter is marked as the same. Example: flags 0 with an
      // unchanged label and content give 0xB2, which masks to 0x92 = 146, so the body may skip. A
      // changed label gives 0xB4, which masks to 0x90, so the body runs.
      if (composer.shouldExecute(changedFlags & 1, (changedFlags & 0x93) != 146)) {

         GradientColors colors = 
            createGradientColors(composer);
                        
         Modifier baseModifier = 
            EmptyModifier.INSTANCE;
         Modifier fullWidthModifier = 
            SizeModifiers.fillMaxWidth(
               baseModifier, 
               1.0f
            );

         // An alpha of 1.0 is not above 1, so applyGradient uses the base color rather than the
         // strong one.
         Modifier cardModifier = 
            Builders.wrapModifier(
               applyGradient(
                  fullWidthModifier, 
                  colors, 
                  RoundedShapes.rounded(28.0f), 
                  1.0f
               )
            );

         Modifier padding = 
            UiFactories.padding(
               cardModifier, 
               20.0f, 
               18.0f
            );

         ColumnPolicy columnPolicy = 
            Columns.policy(
               new Spacing(
                  10.0f, 
                  new AppLog((byte) 1)
               ), 
               composer, 
               6
            );

         int keyHash = 
            Long.hashCode(composer.compoundKeyHash);
                     
         CompositionLocalMap localMap = 
            composer.currentLocalMap();       
            
         Modifier result = 
            Builders.materialize(
               composer, 
               padding
            );

         ComposeNode.COMPANION.getClass();
         composer.startNode();  

         if (composer.inserting) {
            composer.createNode(LayoutNode.CONSTRUCTOR);
         } else {
            composer.useNode();
         }
                        

         BoxedValues.update(
            NodeDefaults.SetMeasurePolicy, 
            composer, 
            columnPolicy);

         BoxedValues.update(
            NodeDefaults.SetCompositionLocalMap, 
            composer, 
            localMap);
                        
         Integer value = keyHash;
         BoxedValues.update(
            NodeDefaults.SetCompositeKeyHash, 
            composer, 
            value);
         BoxedValues.updateKeyHash(composer);
         BoxedValues.update(
            NodeDefaults.SetModifier, 
            composer, 
            result);

          
         // A null label still opens and closes a replace group, under a different key, so the
         // content below keeps the same slot position.
         if (label != null) {
            composer.startReplaceGroup(1936246182);

            TextAppearance textStyle = 
               ((LocalsValues) composer.consume(LocalsHolder.LOCAL_THEME)).typography.bodyStyle;
                
            FontWeights weight = FontWeights.EMPHASIS;

             // changedFlags & 0xE passes label's own bits on to the text call. The text uses the
             // theme's body style with FontWeights.EMPHASIS.
             TextComposables.text(
                  label, 
                  null, 
                  0L, 
                  0L, 
                  weight, 
                  null, 
                  0L, 
                  null, 
                  0L, 
                  0, 
                  false, 
                  0, 
                  0, 
                  textStyle, 
                  composer, 
                  changedFlags & 0xE | 0x180000, 
                  0, 
                  131006);
         } else {
            composer.startReplaceGroup(1936333633);
         }
         // Closes whichever replace group the branch above opened.
         composer.endGroup(false);

         // Shifting right by 6 moves content's bits 7-8 down to bits 1-2, and & 0xE keeps bits 1-3
         // for the call.
         content.invoke(composer, changedFlags >> 6 & 0xE);
         composer.endGroup(true);
         // Replaces modifier with the plain modifier before the restart lambda captures it.
         modifier = baseModifier;
         
      } else {
         composer.skipToGroupEnd();
      }

      ScopeHolder scopeHolder = 
         composer.endRestartGroup();

      if (scopeHolder != null) {
         scopeHolder.block = 
            new RestartLabelLambda(
               label, 
               modifier, 
               content, 
               n, 
               (byte) 9
            );
      }
   }

   /**
    * Reads animator_duration_scale from Settings.Global once, using 1.0 when the setting is unset,
    * and remembers whether the scale is above 0. A scale of 0 gives false. The answer is kept for
    * the life of this slot, so later changes to the setting are not seen until the slot is created
    * again.
    */
   public static final boolean isAnimationEnabled(
      Composer composer) {
      Context context = 
         (Context) composer.consume(AndroidLocals.CONTEXT);
      Object obj = 
         composer.rememberedValue();
      if (obj == ComposerKt.EMPTY) {
         obj = Settings.Global.getFloat(
            context.getContentResolver(), 
            "animator_duration_scale", 
            1.0f) > 0.0f;
         composer.updateRememberedValue(obj);
      }
      return (Boolean) obj;
   }

   public static final GradientColors createGradientColors(Composer composer) {
      // Both themes take alpha variants of the value in black plus a separate strong color; only
      // the alphas differ. Dark uses 0.07, 0.32, 0.04 and 0.86, and light uses 0.58, 0.95, 0.25
      // and 0.9.
      if (Preconditions.isDarkTheme(composer)) {
         long black = -4294967296L;
         long blackCopy = black;
         long baseColor = ColorValue.withAlpha(0.07f, blackCopy);
         long borderStart = ColorValue.withAlpha(0.32f, blackCopy);
         long borderEnd = ColorValue.withAlpha(0.04f, blackCopy);
         long strongColor = ColorValue.withAlpha(0.86f, -67527434332798976L);
         return new GradientColors(baseColor, borderStart, borderEnd, strongColor);
      }
      long black = -4294967296L;
      long blackCopy = black;
      long baseColor = ColorValue.withAlpha(0.58f, blackCopy);
      long borderStart = ColorValue.withAlpha(0.95f, blackCopy);
      long borderEnd = ColorValue.withAlpha(0.25f, blackCopy);
      long strongColor = ColorValue.withAlpha(0.9f, -2257310256726016L);

      // Argument order is base, border start, border end, strong, which is how applyGradient reads
      // them.
      return new GradientColors(
         baseColor, 
         borderStart, 
         borderEnd, 
         strongColor
      );
   }

   /**
    * Uses the base color unless alpha exceeds 1, in which case it uses the strong color. The glow
    * alpha is the color's alpha times 1.7, capped at 1. Examples: base alpha 0.58 gives 0.986,
    * base alpha 0.07 gives 0.119, and strong alpha 0.9 gives 1.53, capped to 1. The fill brush
    * runs from the glow-alpha color to the color itself.
    */
   public static final Modifier applyGradient(
      Modifier modifier, 
      GradientColors colors, 
      ShapeSpec shape, 
      float alpha) {
      long color = colors.base; 
      if (alpha > 1.0f) {
         color = colors.strong;
      }

      float glowStrength = 
         ColorValue.alphaOf(color) * 1.7f;
      if (glowStrength > 1.0f) {
         glowStrength = 1.0f;
      }
      
      BrushSpec brush = 
         EqualityPolicies.createFloatRange(
            CollectionUtils.listOf(
               new ColorValue[]{
                  new ColorValue(ColorValue.withAlpha(
                     glowStrength, 
                     color)), 
                  new ColorValue(color)}));

      // Clips to shape before filling so the brush stays inside the rounded outline. It then adds
      // a border of width 1.0, on the same shape, whose brush runs from borderStart to borderEnd.
      return (ComposeUtils.withBackgroundBrush(
            Builders.clip(modifier, shape), 
            brush)).then(
         new BorderSpec(
            1.0f, 
            EqualityPolicies.createFloatRange(
            CollectionUtils.listOf(
               new ColorValue[]{
                  new ColorValue(colors.borderStart), 
                  new ColorValue(colors.borderEnd)})),
                  shape));
   }

   static {

      // Builds the dark scheme from positional arguments that mix named rgb values with packed
      // longs. The order must match ColorScheme's constructor exactly, and several values appear
      // in more than one position.
      NodeFactory factory = ColorSchemes.DEFAULT;

      long rgb6750A4 = UiFactories.rgb(103, 80, 164); 
      long rgb332D41 = UiFactories.rgb(51, 45, 65); 
      long rgb4A4458 = UiFactories.rgb(74, 68, 88); 
      long rgbE8DEF8 = UiFactories.rgb(232, 222, 248); 
      long rgb492532 = UiFactories.rgb(73, 37, 50); 
      long rgb633B48 = UiFactories.rgb(99, 59, 72); 
      long rgbFFD8E4 = UiFactories.rgb(255, 216, 228); 
      long rgbE6E0E9 = UiFactories.rgb(230, 224, 233); 
      long rgb49454F = UiFactories.rgb(73, 69, 79); 
      long rgb322F35 = UiFactories.rgb(50, 47, 53); 
      long rgb601410 = UiFactories.rgb(96, 20, 16); 
      long rgb8C1D18 = UiFactories.rgb(140, 29, 24); 
      long rgbF9DEDC = UiFactories.rgb(249, 222, 220); 
      long black = UiFactories.rgb(0, 0, 0); 
      long rgb3B383E = UiFactories.rgb(59, 56, 62); 
      long rgb211F26 = UiFactories.rgb(33, 31, 38); 
      long rgb2B2930 = UiFactories.rgb(43, 41, 48); 
      long rgb36343B = UiFactories.rgb(54, 52, 59); 
      long rgb1D1B20 = UiFactories.rgb(29, 27, 32); 
      long rgb0F0D13 = UiFactories.rgb(15, 13, 19); 
      long rgb141218 = UiFactories.rgb(20, 18, 24); 
      long rgbEADDFF = UiFactories.rgb(234, 221, 255); 
      long rgbD0BCFF = UiFactories.rgb(208, 188, 255); 
      long rgb21005D = UiFactories.rgb(33, 0, 93); 
      long rgb4F378B = UiFactories.rgb(79, 55, 139); 
      long rgbCCC2DC = UiFactories.rgb(204, 194, 220); 
      long rgb1D192B = UiFactories.rgb(29, 25, 43); 
      long rgbEFB8C8 = UiFactories.rgb(239, 184, 200); 
      long rgb31111D = UiFactories.rgb(49, 17, 29); 

      darkColorScheme = new ColorScheme(
         -40577571112353792L, 
         -72017822640766976L, 
         -67741572812242944L, 
         -14085864938274816L, 
         rgb6750A4, 
         -24287116640911360L, 
         rgb332D41, 
         rgb4A4458, 
         rgbE8DEF8, 
         -7978060666109952L, 
         rgb492532, 
         rgb633B48, 
         rgbFFD8E4, 
         -70075088673701888L, 
         rgbE6E0E9, 
         -68659965669146624L, 
         -5926402033451008L, 
         rgb49454F, 
         -21180107234213888L, 
         -40577571112353792L, 
         rgbE6E0E9, 
         rgb322F35, 
         -129192616263680L, 
         rgb601410, 
         rgb8C1D18, 
         rgbF9DEDC, 
         -45480774496944128L, 
         rgb49454F, 
         black, 
         rgb3B383E, 
         rgb141218, 
         rgb211F26, 
         rgb2B2930, 
         rgb36343B, 
         rgb1D1B20, 
         rgb0F0D13, 
         rgbEADDFF, 
         rgbD0BCFF, 
         rgb21005D, 
         rgb4F378B, 
         rgbE8DEF8, 
         rgbCCC2DC, 
         rgb1D192B, 
         rgb4A4458, 
         rgbFFD8E4, 
         rgbEFB8C8, 
         rgb31111D, 
         rgb633B48);
      // The light scheme comes from a single factory call.
      lightColorScheme = ColorSchemes.create(-71672368);
   }
}

/*
 * Composable lambda that shows the composable held in contentState inside a layout node whose
 * placement and visibility follow painter. Type 0 provides an enabled flag of true and, under it,
 * runs a type-1 copy of itself wrapped in a composable lambda. Any other type emits the node
 * itself. The node's modifier chain has a semantics modifier and a placement callback bound to
 * painter. While painter cannot calculate a position, the chain also gets a zero-alpha graphics
 * layer.
 */
package unnamed;

import kotlin.Unit;

public final class PainterContent implements ComposableFunction {

   public final byte type;
   public final PositionProvider painter;
   public final State contentState;

   public PainterContent(PositionProvider painter, State contentState, byte type) {
      this.type = type;
      this.painter = painter;
      this.contentState = contentState;
   }

   @Override
   public final Object invoke(Object composerObject, Object changedObject) {

      byte type = this.type;
      Unit unit = Unit.INSTANCE;

      boolean shouldStartReplaceableGroup = false;
      State contentState = this.contentState;
      PositionProvider painter = this.painter;

      Composer composer = (Composer) composerObject;
      int i = (Integer) changedObject;

      switch (type) {
         case 0:
            {
               // The ternary reduces to (i & 3) != 2, because shouldStartReplaceableGroup is
               // always false.
               if (composer.shouldExecute(i & 1, (i & 3) != 2 ? true : shouldStartReplaceableGroup)) {
                  // The nested PainterContent shares painter and contentState and takes type 1, so
                  // it runs the default branch below under the provided flag.
                  IconSet.provide(
                     FlagLocals.ENABLED_FLAG.provides(true),
                     ComposeUtils.composableLambda(
                        1022273628,
                        new PainterContent(painter, contentState, (byte) 1),
                        composer),
                     composer,
                     56);
               } else {
                  composer.skipToGroupEnd();
               }
               return unit;
            }

         default:
            {
               if (composer.shouldExecute(i & 1, (i & 3) != 2)) {

                  // Three remembered slots follow in a fixed order: semantics callback, placement
                  // callback, measure policy. remembered is reused for all three, so the order of
                  // these reads must not change.
                  Object remembered = composer.rememberedValue();
                  ByteKeyFactory empty = ComposerKt.EMPTY;

                  if (remembered == empty) {
                     remembered = new MultiFunction(
                        (byte) 13);
                     composer.updateRememberedValue(remembered);
                  }

                  Callback semanticsCallback =
                     (Callback) remembered;

                  Modifier withSemantics =
                     IdGenerator.semantics(EmptyModifier.INSTANCE, false, semanticsCallback);

                  // The placement callback is rebuilt whenever a different painter instance
                  // arrives, so it always refers to the current painter.
                  boolean painterChanged = composer.changedInstance(painter);
                  remembered = composer.rememberedValue();

                  if (painterChanged || remembered == empty) {
                     remembered =
                        new PositionCallback(painter,
                           (byte) 1);
                     composer.updateRememberedValue(remembered);
                  }

                  Modifier withPlacement =
                     Preconditions.withPlacementCallback(
                        withSemantics,
                        (Callback) remembered);

                  // Alpha is 1 when painter can calculate a position and 0 otherwise. Only the 0
                  // case adds a graphics layer, so a ready painter gets no extra layer.
                  float alpha = 1.0f;
                  boolean canCalculatePosition = painter.getCanCalculatePosition();

                  if (!canCalculatePosition) {
                     alpha = 0.0f;
                  }

                  if (alpha != 1.0f) {
                     withPlacement = ComposeLogger.graphicsLayer(
                        withPlacement,
                        alpha,
                        0.0f,
                        null,
                        true,
                        1044475);
                  }

                  // Reading the State's value here makes this run show whichever composable the
                  // State currently holds.
                  ComposableFunction content = (ComposableFunction) contentState.getValue();

                  remembered = composer.rememberedValue();
                  if (remembered == empty) {
                     // The measure policy does not depend on any input, so a single remembered
                     // instance is kept.
                     remembered = MeasurePolicies.DEFAULT;
                     composer.updateRememberedValue(remembered);
                  }
                  MeasurePolicy measurePolicy = (MeasurePolicy) remembered;
                  int keyHash = Long.hashCode(composer.compoundKeyHash);
                  CompositionLocalMap locals = composer.currentLocalMap();

                  Modifier materialized =
                     Builders.materialize(composer, withPlacement);

                  ComposeNode.COMPANION.getClass();
                  // Same node emission as in the other composables: create on insertion, otherwise
                  // reuse, then set the policy, locals, key hash and modifier.
                  composer.startNode();

                  if (composer.inserting) {
                     composer.createNode(LayoutNode.CONSTRUCTOR);
                  } else {
                     composer.useNode();
                  }

                     BoxedValues.update(
                        NodeDefaults.SetMeasurePolicy,
                        composer,
                        measurePolicy);

                     BoxedValues.update(
                        NodeDefaults.SetCompositionLocalMap,
                        composer,
                        locals);

                     Integer numInt = keyHash;

                     BoxedValues.update(
                        NodeDefaults.SetCompositeKeyHash,
                        composer,
                        numInt);

                  BoxedValues.updateKeyHash(composer);

                     BoxedValues.update(
                        NodeDefaults.SetModifier,
                        composer,
                        materialized);

                  // The child content is invoked with a changed mask of 0, and endGroup(true) then
                  // closes the node started above.
                  content.invoke(composer, 0);
                  composer.endGroup(true);

               } else {
                  composer.skipToGroupEnd();
               }
               return unit;
            }
      }
   }
}

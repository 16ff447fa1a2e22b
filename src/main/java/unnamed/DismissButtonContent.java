/*
 * Composable body shared by several call sites, with the branch chosen by the type byte. Type 0
 * puts the composable held in content inside a box that has a semantics modifier. Every other type
 * shows a dialog action row through ComposeUtils.renderDialogActions, each with its own
 * StateButtonAction tag and icon. Each branch follows the same steps: ask the composer whether to run,
 * build or reuse a remembered object in the next slot, then emit. When the body does not run, it
 * calls skipToGroupEnd so that the slot table stays aligned. The type is fixed at construction,
 * and the content State is shared by all branches.
 */
package unnamed;

import kotlin.Unit;

public final class DismissButtonContent implements ComposableFunction {

   /**
    * Picks the switch branch in invoke: values 0 to 6 each have their own case, and any other
    * value falls through to default.
    */
   public final byte type;
   /**
    * Read by every branch. Case 0 reads its value on each run, while the other cases pass the
    * State object itself to a StateButtonAction.
    */
   public final State content;

   public DismissButtonContent(State content, byte type) {
      this.type = type;
      this.content = content;
   }

   @Override
   public final Object invoke(Object composerObject, Object changedObject) {

      Unit unit = Unit.INSTANCE;
      // Sentinel that rememberedValue returns when the current slot has never been written.
      // Comparing against it by identity tells a first composition apart from a later one.
      ByteKeyFactory empty = ComposerKt.EMPTY;

      // Always false, so each ternary (i & 3) != 2 ? true : shouldStartReplaceableGroup reduces to
      // (i & 3) != 2, the same test that case 0 writes directly.
      boolean shouldStartReplaceableGroup = false;
      switch (type) {
         case 0:
            {
               Composer composer = (Composer) composerObject;
               // The second argument is the changed-bits mask. Its low bit is passed to
               // shouldExecute as the first argument, and the test on its low two bits as the
               // second. A mask whose low two bits equal 2 passes false, which lets the composer
               // skip unless the low bit forces a run.
               int i = (Integer) changedObject;
               boolean shouldStartDefaultGroup = composer.shouldExecute(i & 1, (i & 3) != 2);
               if (shouldStartDefaultGroup) {

                  // The callback is built only on the first composition of this slot. Later runs
                  // get the same instance back, so the semantics modifier always sees a stable
                  // callback.
                  Object remembered = composer.rememberedValue();
                  if (remembered == empty) {
                     remembered = new MultiFunction((byte) 11);
                     composer.updateRememberedValue(remembered);
                  }

                  Modifier semanticsModifier = IdGenerator.semantics(
                     EmptyModifier.INSTANCE,
                     false, 
                     (Callback) remembered);

                  // content.getValue() is read here, during composition, so the box shows
                  // whichever composable the State holds at this run.
                  Preconditions.boxWithContent(
                     semanticsModifier, 
                     (ComposableFunction) content.getValue(), 
                     composer, 
                     0);
               } else {
                  // Skipping must consume this group's slots; otherwise the groups that follow
                  // would read the wrong remembered values.
                  composer.skipToGroupEnd();
               }
               return unit;
            }

         case 1:
            {
               Composer composer = (Composer) composerObject;
               int i = (Integer) changedObject;
               boolean shouldStartDefaultGroup = composer.shouldExecute(i & 1, (i & 3) != 2 ? true : shouldStartReplaceableGroup);
               if (shouldStartDefaultGroup) {

                  Object remembered = composer.rememberedValue();
                  if (remembered == empty) {
                     // Wraps the State itself, not its current value. Because the slot is filled
                     // only once, this StateButtonAction keeps the State instance seen on the first
                     // composition.
                     remembered = new StateButtonAction(
                        content,
                        (byte) 11);
                     
                     composer.updateRememberedValue(remembered);
                  }

                  // The null and false arguments are the same in every branch. Only the slot
                  // object, the icon and, in case 3, the last argument differ.
                  ComposeUtils.renderDialogActions(
                     (ContentSlot) remembered, 
                     null,
                     false, 
                     null, 
                     null, 
                     null,
                     IconSet.FIRST_ICON,
                     composer, 
                     805306374);
               } else {
                  composer.skipToGroupEnd();
               }
               return unit;
            }
      
         case 2:
            {
               Composer composer = (Composer) composerObject;
               int i = (Integer) changedObject;
               boolean shouldStartDefaultGroup = composer.shouldExecute(i & 1, (i & 3) != 2 ? true : shouldStartReplaceableGroup);
               if (shouldStartDefaultGroup) {

                  Object remembered = composer.rememberedValue();
                  if (remembered == empty) {
                     // Same pattern as case 1, with tag 8 and the second icon.
                     remembered = new StateButtonAction(
                        content,
                         (byte) 8);
                     
                     composer.updateRememberedValue(remembered);
                  }

                  ComposeUtils.renderDialogActions(
                     (ContentSlot) remembered, 
                     null,
                     false, 
                     null, 
                     null, 
                     null,
                     IconSet.SECOND_ICON,
                     composer, 
                     805306374);
               } else {
                  composer.skipToGroupEnd();
               }
               return unit;
            }

         case 3:
            {
               Composer composer = (Composer) composerObject;
               int i = (Integer) changedObject;
               boolean shouldStartDefaultGroup = composer.shouldExecute(i & 1, (i & 3) != 2 ? true : shouldStartReplaceableGroup);
               if (shouldStartDefaultGroup) {

                  // Unlike the other cases, this slot is rebuilt when composer.changed reports a
                  // different content object, so a new State passed in later replaces the captured
                  // one. changed is called before rememberedValue so that both read their slots in
                  // a fixed order.
                  boolean contentChanged = composer.changed(content);
                  Object remembered = composer.rememberedValue();

                  // Example: on the first run, remembered is EMPTY, so a StateButtonAction is built. On
                  // the next run with the same content, changed is false and the stored
                  // StateButtonAction is reused.
                  if (contentChanged || remembered == empty) {
                     remembered = new StateButtonAction(
                        content,
                        (byte) 9);
                     
                     composer.updateRememberedValue(remembered);
                  }

                  ComposeUtils.renderDialogActions(
                     (ContentSlot) remembered,
                     null,
                     false,
                     null,
                     null,
                     null,
                     IconSet.THIRD_ICON,
                     composer, 
                     805306368);
               } else {
                  composer.skipToGroupEnd();
               }
               return unit;
            }
      
         case 4:
            {
               Composer composer = (Composer) composerObject;
               int i = (Integer) changedObject;
               boolean shouldStartDefaultGroup = composer.shouldExecute(i & 1, (i & 3) != 2 ? true : shouldStartReplaceableGroup);
               if (shouldStartDefaultGroup) {

                  Object remembered = composer.rememberedValue();
                  if (remembered == empty) {
                     // Tag 3 with the fourth icon.
                     remembered = new StateButtonAction(
                        content,
                        (byte) 3);
                     
                     composer.updateRememberedValue(remembered);
                  }

                  ComposeUtils.renderDialogActions(
                     (ContentSlot) remembered, 
                     null,
                     false, 
                     null, 
                     null, 
                     null,
                     IconSet.FOURTH_ICON,
                     composer, 
                     805306374);
               } else {
                  composer.skipToGroupEnd();
               }
               return unit;
            }

         case 5:
            {
               Composer composer = (Composer) composerObject;
               int i = (Integer) changedObject;
               boolean shouldStartDefaultGroup = composer.shouldExecute(i & 1, (i & 3) != 2 ? true : shouldStartReplaceableGroup);
               if (shouldStartDefaultGroup) {

                  Object remembered = composer.rememberedValue();
                  if (remembered == empty) {
                     // Tag 18 with the fifth icon.
                     remembered = new StateButtonAction(
                        content,
                        (byte) 18);
                     
                     composer.updateRememberedValue(remembered);
                  }

                  ComposeUtils.renderDialogActions(
                     (ContentSlot) remembered, 
                     null,
                     false, 
                     null, 
                     null, 
                     null,
                     IconSet.FIFTH_ICON,
                     composer, 
                     805306374);
               } else {
                  composer.skipToGroupEnd();
               }
               return unit;
            }

         case 6:
            {
               Composer composer = (Composer) composerObject;
               int i = (Integer) changedObject;
               boolean shouldStartDefaultGroup = composer.shouldExecute(i & 1, (i & 3) != 2 ? true : shouldStartReplaceableGroup);
               if (shouldStartDefaultGroup) {

                  Object remembered = composer.rememberedValue();
                  if (remembered == empty) {
                     // Tag 27 with MoreIcons.FIRST_ICON.
                     remembered = new StateButtonAction(
                        content,
                        (byte) 27);
                     
                     composer.updateRememberedValue(remembered);
                  }

                  ComposeUtils.renderDialogActions(
                     (ContentSlot) remembered,
                     null,
                     false,
                     null,
                     null,
                     null,
                     MoreIcons.FIRST_ICON,
                     composer, 
                     805306374);
               } else {
                  composer.skipToGroupEnd();
               }
               return unit;
            }
         
         // Every type other than 0 to 6 lands here and uses tag 25 with MoreIcons.SECOND_ICON.
         default:
            {
               Composer composer = (Composer) composerObject;
               int i = (Integer) changedObject;
                  boolean shouldStartDefaultGroup = 
                     composer.shouldExecute(i & 1, (i & 3) != 2 ? true : shouldStartReplaceableGroup);
               if (shouldStartDefaultGroup) {

                  Object remembered = composer.rememberedValue();
                  if (remembered == empty) {
                     remembered = new StateButtonAction(
                        content,
                        (byte) 25);
                     
                     composer.updateRememberedValue(remembered);
                  }

                  ComposeUtils.renderDialogActions(
                     (ContentSlot) remembered,
                     null,
                     false,
                     null,
                     null,
                     null,
                     MoreIcons.SECOND_ICON,
                     composer, 
                     805306374);
               } else {
                  composer.skipToGroupEnd();
               }
               return unit;
            }
      }
   }
}

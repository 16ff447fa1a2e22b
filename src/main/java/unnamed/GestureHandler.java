/*
 * Callback bound to a DragState, with the type byte choosing between two jobs. Type 0 marks a drag
 * as started and notifies the owner. Any other type draws the owner's handler shifted by the
 * owner's offset.
 */
package unnamed;

import kotlin.Unit;

public final class GestureHandler implements kotlin.jvm.functions.Function1 {

   public final byte type;
   public final DragState owner;

   public GestureHandler(DragState dragState, byte type) {
      this.type = type;
      this.owner = dragState;
   }

   @Override
   public final Object invoke(Object arg) {

      byte type = this.type;
      Unit unit = Unit.INSTANCE;
      DragState owner = this.owner;

      switch (type) {
         case 0:
           {
               DragGestureEvent event = (DragGestureEvent) arg;
               // The event is cast but not read. dragging is set before the callback runs, so the
               // callback sees it as true.
               owner.dragging = true;
               owner.callback.run();
               return unit;
           }
         default:
           {
               LayoutScope scope = (LayoutScope) arg;
               DrawHandler handler = owner.handler;
               float initialX = owner.offsetX;
               float initialY = owner.offsetY;
               MultiHolder multiHolder = scope.getDrawContext();
               long size = multiHolder.drawSize();
               // The canvas is saved before the translation and restored, with the recorded size,
               // in finally. This keeps the offset from leaking into later drawing, even when
               // handler.draw throws.
               multiHolder.drawCanvas().save();

               try {
                  ChildList transform = 
                        (ChildList) multiHolder.transform;
                  transform.translate(initialX, initialY, 0L);
                  handler.draw(scope);
               } finally {
                  Helpers.restore(multiHolder, size);
               }
               return unit;
           }
   
      }
   }
}

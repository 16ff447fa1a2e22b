/*
 * Ties a host view and a callback to the view's autofill id, which is read once during
 * construction.
 */
package unnamed;

import android.view.View;
import android.view.autofill.AutofillId;

public final class AutofillBinding implements AutofillTarget {
   public final HostView view;
   public final RefreshingNode callback;
   public final AutofillId autofillId;

   public AutofillBinding(HostView view, RefreshingNode callback) {
      this.view = view;
      this.callback = callback;
      // The view is marked important for autofill before its id is read. A null id aborts
      // construction with an illegal-state error.
      view.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES);
      AutofillId autofillId = view.getAutofillId();
      if (autofillId == null) {
         throw StringFormat.illegalState("Required value was null.");
      } else {
         this.autofillId = autofillId;
      }
   }
}

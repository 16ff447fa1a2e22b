/*
 * Back on the access screen closes it without a choice: the caller gets the status the app has,
 * still waiting.
 */
package unnamed;

import androidx.activity.OnBackPressedCallback;

import fr.dalvevio.android.ui.AccesActivity;

public final class BackCallback extends OnBackPressedCallback {
    private final AccesActivity activity;
    private final AccessRegistry filter;
    private final String packageName;

    public BackCallback(AccesActivity activity, AccessRegistry filter, String packageName) {
        super(true);
        this.activity = activity;
        this.filter = filter;
        this.packageName = packageName;
    }

    @Override
    public void handleOnBackPressed() {
        activity.finishWithStatus(filter.lookup(packageName).status);
    }
}

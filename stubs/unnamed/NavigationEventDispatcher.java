/*
 * Stand-in for androidx.activity's OnBackPressedDispatcher: the back press goes to the last enabled
 * callback added, else to the activity's own handling.
 */
package unnamed;

import androidx.activity.OnBackPressedCallback;

import java.util.ArrayList;

public final class NavigationEventDispatcher {
    private final ArrayList<OnBackPressedCallback> callbacks = new ArrayList<>();
    private final Runnable fallback;

    public NavigationEventDispatcher(Runnable fallback) {
        this.fallback = fallback;
    }

    /** The owner is the activity, which keeps the callback for as long as it lives. */
    public void addCallback(Object owner, OnBackPressedCallback callback) {
        callbacks.add(callback);
    }

    public void onBackPressed() {
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            OnBackPressedCallback callback = callbacks.get(i);
            if (callback.isEnabled()) {
                callback.handleOnBackPressed();
                return;
            }
        }
        fallback.run();
    }
}

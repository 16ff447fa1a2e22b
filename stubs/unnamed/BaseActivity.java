/*
 * Stand-in for androidx.activity's ComponentActivity on the platform Activity: it hands back
 * presses to its back dispatcher.
 */
package unnamed;

import android.app.Activity;

public class BaseActivity extends Activity {
    private final NavigationEventDispatcher backDispatcher = new NavigationEventDispatcher(super::onBackPressed);

    public final NavigationEventDispatcher backDispatcher() {
        return backDispatcher;
    }

    @Override
    public void onBackPressed() {
        backDispatcher.onBackPressed();
    }
}

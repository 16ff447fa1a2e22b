/*
 * Stand-in for androidx.activity.compose's setContent: the activity shows a ComposeView that
 * composes the content.
 */
package unnamed;

import android.app.Activity;

public final class ContentHost {
    private ContentHost() {
    }

    public static void setContent(Activity activity, ComposableBlock content) {
        ComposeView view = new ComposeView(activity);
        activity.setContentView(view);
        view.setContent(content);
    }
}

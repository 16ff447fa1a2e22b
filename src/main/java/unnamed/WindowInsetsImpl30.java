/*
 * Insets backend built on the platform WindowInsets. Each query translates the type mask with
 * InsetsTypes.toPlatform and asks platformInsets. Insets results are wrapped with InsetsValue.of.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public abstract class WindowInsetsImpl30 extends BaseInsetsImpl {

    /**
     * Shared wrapper, created with no view, around the platform's already-consumed insets.
     */
    public static final WindowInsetsWrapper CONSUMED = WindowInsetsWrapper.wrap(null, WindowInsets.CONSUMED);

    public WindowInsetsImpl30(WindowInsetsWrapper owner, WindowInsets insets) {
        super(owner, insets);
    }

    @Override
    public final void attachView(View view) {
    }

    @Override
    public InsetsValue getInsets(int typeMask) {
        return InsetsValue.of(platformInsets.getInsets(InsetsTypes.toPlatform(typeMask)));
    }

    @Override
    public InsetsValue getInsetsIgnoringVisibility(int typeMask) {
        return InsetsValue.of(platformInsets.getInsetsIgnoringVisibility(InsetsTypes.toPlatform(typeMask)));
    }

    @Override
    public boolean isVisible(int typeMask) {
        return platformInsets.isVisible(InsetsTypes.toPlatform(typeMask));
    }
}

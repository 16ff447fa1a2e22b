/*
 * Window-insets implementation that answers each query by converting the compat type mask to
 * platform types and asking the wrapped platform WindowInsets.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public class InsetsImpl30 extends InsetsImplBase {
    /**
     * Shared compat instance built from the platform's consumed insets, with no view attached.
     */
    public static final WindowInsetsCompat CONSUMED_INSETS = WindowInsetsCompat.create(null, WindowInsets.CONSUMED);

    public InsetsImpl30(WindowInsetsCompat insetsCompat, WindowInsets insets) {
        super(insetsCompat, insets);
    }

    @Override
    public InsetsCompat getInsets(int typeMask) {
        return InsetsCompat.of(this.platformInsets.getInsets(WindowTypes.toPlatform(typeMask)));
    }

    @Override
    public InsetsCompat getInsetsIgnoringVisibility(int typeMask) {
        return InsetsCompat.of(this.platformInsets.getInsetsIgnoringVisibility(WindowTypes.toPlatform(typeMask)));
    }

    /**
     * Needs no work on attach, because every answer comes straight from the platform insets.
     */
    @Override
    public void onViewAttached(View view) {
    }

    @Override
    public boolean isVisible(int typeMask) {
        return this.platformInsets.isVisible(WindowTypes.toPlatform(typeMask));
    }
}
